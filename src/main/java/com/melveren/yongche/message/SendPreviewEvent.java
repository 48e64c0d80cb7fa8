/*
 * Event pairing a tap kind with a list position. Receivers branch on getType and use getPosition
 * to find the tapped row.
 */
package com.melveren.yongche.message;

/**
 * A tap in the fee preview list: type 0 for a fee's description, 1 for its select icon, at position.
 */
public class SendPreviewEvent {
    private int type;
    private int position;

    public SendPreviewEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
