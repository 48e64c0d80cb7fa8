/*
 * Event holding a single string set in the constructor and returned unchanged by getDesc.
 */
package com.melveren.yongche.message;

/**
 * Asks to show a package's description; desc is the description page's address.
 */
public class SendPackageEvent {
    private String desc;

    public SendPackageEvent(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
