/*
 * Driver licence review state with the front and copy image urls and a remark.
 */
package com.melveren.yongche.model.response;

import java.io.Serializable;

/** 获取驾驶证审核信息*/
public class ResponseGetDriverLicenseReviewInfo implements Serializable {
    private static final long serialVersionUID = -2784209667601335740L;
    /**
     * Compared against NULL, STAY, ALLOW and REFUSE (0 to 3); an unset int reads 0, the same as
     * NULL.
     */
    public int status;
    public static final int NULL = 0;
    public static final int STAY = 1;
    public static final int ALLOW = 2;
    public static final int REFUSE = 3;
    /**
     * 正面照片url
     */
    public String driver_license_front_img;
    /**
     * 副本照片url
     */
    public String driver_license_copy_img;
    /**
     * 说明
     */
    public String remark;


}
