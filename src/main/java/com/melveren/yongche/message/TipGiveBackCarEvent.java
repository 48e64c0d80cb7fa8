/*
 * Event pairing a navigation flag with a return car result. Both come from the constructor and
 * each has a setter, so a receiver can change them on the instance it was given.
 */
package com.melveren.yongche.message;

import com.melveren.yongche.model.response.ReturnCarResult;

public class TipGiveBackCarEvent {

    private boolean isToNavi;
    private ReturnCarResult carResult;

    public TipGiveBackCarEvent(boolean isToNavi, ReturnCarResult carResult) {
        this.isToNavi = isToNavi;
        this.carResult = carResult;
    }

    public boolean isToNavi() {
        return isToNavi;
    }

    public void setToNavi(boolean toNavi) {
        isToNavi = toNavi;
    }

    public ReturnCarResult getCarResult() {
        return carResult;
    }

    public void setCarResult(ReturnCarResult carResult) {
        this.carResult = carResult;
    }
}
