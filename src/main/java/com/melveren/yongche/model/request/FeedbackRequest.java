/*
 * Feedback request with an int app type, 0 unless set, and the content text.
 */
package com.melveren.yongche.model.request;

public class FeedbackRequest extends BaseRequest {

    private int app_type;
    private String content;

    public void setApp_type(int app_type) {
        this.app_type = app_type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
