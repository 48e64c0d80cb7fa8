/*
 * Describes one package offer (its id, name, description, amount and a link text) as a bean whose
 * setters store values unchanged.
 */
package com.melveren.yongche.model.response;

public class TimeShareActivitys {

    /**
     * A long, so ids beyond the int range fit; it stays 0 when never set.
     */
    private long packageId;
    private String packageName;
    private String packageDescription;
    private double amount;
    private String activityDescUrl;
    /**
     * Set by the pay screen on the package chosen.
     */
    private boolean localSelected;

    public long getPackageId() {
        return packageId;
    }

    public void setPackageId(long packageId) {
        this.packageId = packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageDescription() {
        return packageDescription;
    }

    public void setPackageDescription(String packageDescription) {
        this.packageDescription = packageDescription;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getActivityDescUrl() {
        return activityDescUrl;
    }

    /**
     * Stores the string as given; nothing checks that it is a well-formed address.
     */
    public void setActivityDescUrl(String activityDescUrl) {
        this.activityDescUrl = activityDescUrl;
    }

    public boolean isLocalSelected() {
        return localSelected;
    }

    /**
     * A plain flag with no link to other instances, so keeping only one package selected at a time
     * is up to the caller.
     */
    public void setLocalSelected(boolean localSelected) {
        this.localSelected = localSelected;
    }
}
