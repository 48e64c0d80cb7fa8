/*
 * Event holding one string, set at construction and returned by getText.
 */
package com.melveren.yongche.message;

/**
 * A text to be spoken to the user.
 */
public class VoiceEvent {
    private String text;

    public VoiceEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
