/*
 * Holds no data of its own; only its nested DataBean carries anything. DataBean is an ADInfo, so
 * besides the inherited name and link it keeps an advertisement's id, title and pop-up image
 * address in snake_case fields, each with a matching getter and setter.
 */
package com.melveren.yongche.model.response;

public class ADSInfoVo {

    public static class DataBean extends ADInfo {

        /**
         * A primitive int, so an advertisement given without an id reads as 0.
         */
        private int advertisement_id;
        private String advertisement_title;
        private String pop_image_url;

        public int getAdvertisement_id() {
            return advertisement_id;
        }

        public void setAdvertisement_id(int advertisement_id) {
            this.advertisement_id = advertisement_id;
        }

        public String getAdvertisement_title() {
            return advertisement_title;
        }

        public void setAdvertisement_title(String advertisement_title) {
            this.advertisement_title = advertisement_title;
        }

        public String getPop_image_url() {
            return pop_image_url;
        }

        public void setPop_image_url(String pop_image_url) {
            this.pop_image_url = pop_image_url;
        }
    }
}
