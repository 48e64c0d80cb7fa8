/*
 * WZC is the only kind of car box at present.
 */
package com.melveren.yongche.common.bluetooth.parameters;

/**
 * The kind of car box a controller talks to.
 */
public enum ParamType {
    WZC
}
