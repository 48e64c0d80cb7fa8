/*
 * A comment on a rent: its text and three star ratings, one each for the take station, the return
 * station and the car.
 */
package com.melveren.yongche.model.response;

public class CommentInfo {

    private String content;
    /**
     * The stars are ints with no range check; 0 is what an unset rating reads.
     */
    private int takeStationStar;
    private int returnStationStar;
    private int carStar;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTakeStationStar() {
        return takeStationStar;
    }

    public void setTakeStationStar(int takeStationStar) {
        this.takeStationStar = takeStationStar;
    }

    public int getReturnStationStar() {
        return returnStationStar;
    }

    public void setReturnStationStar(int returnStationStar) {
        this.returnStationStar = returnStationStar;
    }

    public int getCarStar() {
        return carStar;
    }

    public void setCarStar(int carStar) {
        this.carStar = carStar;
    }
}
