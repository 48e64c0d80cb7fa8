package com.melveren.yongche.model.response;

public class SLRentPayInfo {

    public static class Channel {

        private String payTypeCode;
        private String payTypeName;
        private String payTypeUrl;
        private String tip;
        private String remark;
        private boolean status;
        private boolean defaultSelected;

        public String getPayTypeCode() {
            return payTypeCode;
        }

        public void setPayTypeCode(String payTypeCode) {
            this.payTypeCode = payTypeCode;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public void setPayTypeName(String payTypeName) {
            this.payTypeName = payTypeName;
        }

        public String getPayTypeUrl() {
            return payTypeUrl;
        }

        public void setPayTypeUrl(String payTypeUrl) {
            this.payTypeUrl = payTypeUrl;
        }

        public String getTip() {
            return tip;
        }

        public void setTip(String tip) {
            this.tip = tip;
        }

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
