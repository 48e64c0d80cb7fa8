package com.melveren.yongche.model.response;

import java.util.List;

public class PromotionMessageListBean extends DataResp<List<PromotionMessageListBean.DataBean>> {

    public static class DataBean {

        private String name;
        private String create_time;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
