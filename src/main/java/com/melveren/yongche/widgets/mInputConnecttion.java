/*
 * Wraps another InputConnection and, since it overrides nothing, forwards every call to it
 * unchanged; mutable goes straight to InputConnectionWrapper.
 */
package com.melveren.yongche.widgets;

import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * The connection LimitEditText hands to the keyboard: it wraps the field's own connection, so the
 * keyboard's input passes through it before reaching the field.
 */
class mInputConnecttion extends InputConnectionWrapper {

    mInputConnecttion(InputConnection target, boolean mutable) {
        super(target, mutable);
    }
}
