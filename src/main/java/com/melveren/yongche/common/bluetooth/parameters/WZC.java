/*
 * Holds the values needed to reach and unlock one box. They are set only in the constructor and
 * exposed through getters, so an instance never changes after it is built.
 */
package com.melveren.yongche.common.bluetooth.parameters;

/**
 * Key data of a WZC car box, carried as the data of a {@link Param} of type {@link ParamType#WZC}.
 */
public class WZC {
    /**
     * The box's Bluetooth address, with the field's spelling kept.
     */
    private String macAdress;
    private String pinCode;
    private String securityCode;
    private String owner;

    public WZC(String macAdress, String pinCode, String securityCode, String owner) {
        this.macAdress = macAdress;
        this.pinCode = pinCode;
        this.securityCode = securityCode;
        this.owner = owner;
    }

    public String getMacAdress() {
        return macAdress;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public String getOwner() {
        return owner;
    }
}
