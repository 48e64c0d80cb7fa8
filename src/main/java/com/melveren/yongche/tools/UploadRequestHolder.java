/*
 * Holds one shared audit-image upload request and one driver-license upload request, so every
 * caller of a getter works on the same object. getInstance creates the holder on its first call.
 * Each getter creates its request on first use and keeps returning that same object. After
 * clearAuditImgReq or resetDriverLicenseReq, the next get returns a fresh, empty one.
 */
package com.melveren.yongche.tools;

import com.melveren.yongche.model.request.RequestUploadDriverLicense;
import com.melveren.yongche.model.request.UploadUserAuditImgReq;

/**
 * 载体管理类
 */

public class UploadRequestHolder {
    private UploadUserAuditImgReq auditImgReq;
    private static UploadRequestHolder instance;
    private UploadRequestHolder() {
    }
    public static UploadRequestHolder getInstance() {
        if (instance == null) {
            instance = new UploadRequestHolder();
        }
        return instance;
    }
    public UploadUserAuditImgReq getAuditImgReq() {
        if (auditImgReq == null) {
            auditImgReq = new UploadUserAuditImgReq();
        }
        return auditImgReq;
    }

    public void clearAuditImgReq() {
        // Only the holder's reference is dropped; objects already handed out keep their data, and
        // the next getAuditImgReq creates a new request.
        auditImgReq = null;
    }

    private RequestUploadDriverLicense driverLicenseReq;
    public RequestUploadDriverLicense getDriverLicenseReq() {
        if (driverLicenseReq == null) {
            driverLicenseReq = new RequestUploadDriverLicense();
        }
        return driverLicenseReq;
    }

    public void resetDriverLicenseReq(){
        this.driverLicenseReq = null;
    }
}
