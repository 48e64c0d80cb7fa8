/*
 * Holds one text value, content, with a getter and no setter in this class.
 */
package com.melveren.yongche.model.response;

/**
 * The time-share tab's notice to the signed-in user, such as an order still open.
 */
public class TimeShareNotice {
    private String content;

    public String getContent() {
        return content;
    }
}
