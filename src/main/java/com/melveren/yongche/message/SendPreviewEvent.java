package com.melveren.yongche.message;

/**
 * A tap in the photo preview list: type 0 for the photo, 1 for its select icon, at position.
 */
public class SendPreviewEvent {
    private int type;
    private int position;

    public SendPreviewEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }
}
