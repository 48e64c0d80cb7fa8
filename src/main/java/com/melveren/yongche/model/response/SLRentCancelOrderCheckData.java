/*
 * Holds the answer to a cancel check: a flag saying whether confirmation is needed and a remark
 * string. The flag reads false and the remark reads null until they are set.
 */
package com.melveren.yongche.model.response;

public class SLRentCancelOrderCheckData {
    private boolean needConfirm;
    private String remark;

    public boolean isNeedConfirm() {
        return needConfirm;
    }

    public void setNeedConfirm(boolean needConfirm) {
        this.needConfirm = needConfirm;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
