/*
 * Carries the app version number and phone model on top of BaseRequest. The only constructor takes
 * both values, so there is no no-argument way to create it, and setters can change either value
 * afterwards.
 */
package com.melveren.yongche.model.request;

public class VersionRequest extends BaseRequest{
    private int app_version_number;
    private String phone_model;

    public VersionRequest(int app_version_number, String phone_model) {
        this.app_version_number = app_version_number;
        this.phone_model = phone_model;
    }

    public int getApp_version_number() {
        return app_version_number;
    }

    public void setApp_version_number(int app_version_number) {
        this.app_version_number = app_version_number;
    }

    public String getPhone_model() {
        return phone_model;
    }

    public void setPhone_model(String phone_model) {
        this.phone_model = phone_model;
    }
}
