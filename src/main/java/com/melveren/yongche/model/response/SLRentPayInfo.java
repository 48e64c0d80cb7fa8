package com.melveren.yongche.model.response;

public class SLRentPayInfo {

    public static class Channel extends PayTypeItem {

        private String remark;
        private boolean status;
        private boolean defaultSelected;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isDefaultSelected() {
            return defaultSelected;
        }

        public void setDefaultSelected(boolean defaultSelected) {
            this.defaultSelected = defaultSelected;
        }
    }
}
