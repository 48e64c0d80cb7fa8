/*
 * Holds front and copy image values for a driving license plus an expire_date, all Strings set
 * through individual setters.
 */
package com.melveren.yongche.model.request;

public class RequestUploadDriverLicense extends BaseRequest {

    /**
     * driving_license_front_img : 123
     * driving_license_copy_img : 456
     * user_id : 1
     * user_token : YOUR_USER_TOKEN
     */

    private String driving_license_front_img;
    /**
     * The sample gives short plain values for the images; this class stores whatever string it
     * receives and never reads or checks an image.
     */
    private String driving_license_copy_img;
    /**
     * expire_date is not in the sample and is kept as an unparsed String, so no date format is
     * enforced here.
     */
    private String expire_date;

    public String getDriving_license_front_img() {
        return driving_license_front_img;
    }

    public void setDriving_license_front_img(String driving_license_front_img) {
        this.driving_license_front_img = driving_license_front_img;
    }

    public String getDriving_license_copy_img() {
        return driving_license_copy_img;
    }

    public void setDriving_license_copy_img(String driving_license_copy_img) {
        this.driving_license_copy_img = driving_license_copy_img;
    }

    public String getExpire_date() {
        return expire_date;
    }

    public void setExpire_date(String expire_date) {
        this.expire_date = expire_date;
    }
}
