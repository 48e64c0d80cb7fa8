/*
 * Pairs a box type with untyped key data, which the caller casts according to the type.
 */
package com.melveren.yongche.common.bluetooth.parameters;

/**
 * What a controller is initialised with: the box type and that box's own key data.
 */
public class Param {
    private ParamType type;
    /**
     * For type WZC this is a WZC object.
     */
    private Object data;

    public Param(ParamType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public ParamType getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
