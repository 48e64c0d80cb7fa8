/*
 * An EditText whose input connection from the IME is wrapped in mInputConnecttion.
 */
package com.melveren.yongche.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class LimitEditText extends EditText {

    public LimitEditText(Context context) {
        super(context);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Editor input goes through an mInputConnecttion built around the default connection, with
        // false as its second argument.
        return new mInputConnecttion(super.onCreateInputConnection(outAttrs), false);
    }
}
