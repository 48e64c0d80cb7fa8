/*
 * Mutable label and value pair with plain accessors, plus five public string constants "V4" to
 * "V8" that the class itself never reads.
 */
package com.melveren.yongche.tools;

public class VersionTags {

    public static final String TAG_V4 = "V4";
    public static final String TAG_V5 = "V5";
    public static final String TAG_V6 = "V6";
    public static final String TAG_V7 = "V7";
    public static final String TAG_V8 = "V8";

    private String label;

    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
