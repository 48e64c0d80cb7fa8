/*
 * Event holding one image position, set at construction and readable afterwards, with no setter.
 */
package com.melveren.yongche.message;

/**
 * Asks the feedback screen to remove the picked image at position.
 */
public class GridImageDeleteMessage {
    private int position;

    public GridImageDeleteMessage(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
