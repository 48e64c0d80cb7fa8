/*
 * Makes a delete keypress reach a listener even when a soft keyboard deletes text through the
 * input connection instead of sending key events. onCreateInputConnection wraps the stock
 * connection in DelKeyInputConnection. That wrapper turns a one-character backward
 * deleteSurroundingText into a DEL down/up pair, and it routes each DEL key-down to the
 * DelKeyListener set by setDelKeyEventListener. With no listener set, all events go on to the
 * wrapped connection.
 */
package com.melveren.yongche.gridpasswordview.imebugfixer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.EditText;

/**
 * 用于修正部分输入法删除按键无法触发del键按下和抬起事件的问题。
 */

public class ImeDelBugFixedEditText extends EditText {


    public interface DelKeyListener {
        void onDelKeyPressed();
    }

    private class DelKeyInputConnection extends InputConnectionWrapper {

        public DelKeyInputConnection(InputConnection target, boolean mutable) {
            super(target, mutable);
        }

        @Override
        public boolean sendKeyEvent(KeyEvent event) {
            // A DEL key-down is consumed here and reported to the listener, so the wrapped
            // connection never deletes the character; key-ups and other keys fall through to
            // super.
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                    && delKeyListener != null) {
                delKeyListener.onDelKeyPressed();
                return true;
            }
            return super.sendKeyEvent(event);
        }

        @Override
        public boolean deleteSurroundingText(int beforeLen, int afterLen) {
            // deleteSurroundingText(1, 0) is handled as a del key press and release
            if (beforeLen == 1 && afterLen == 0) {
                // The down event returns true when a listener consumed it; otherwise both events
                // reach the wrapped connection, which deletes as a DEL key would. Because of &&,
                // the up event is sent only if the down event returned true.
                return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                        && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
            return super.deleteSurroundingText(beforeLen, afterLen);
        }
    }

    private DelKeyListener delKeyListener;

    public void setDelKeyEventListener(DelKeyListener delKeyEventListener) {
        delKeyListener = delKeyEventListener;
    }

    public ImeDelBugFixedEditText(Context context) {
        super(context);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeDelBugFixedEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Every connection handed to the keyboard goes through DelKeyInputConnection, so the
        // listener hears deletes from any input method.
        return new DelKeyInputConnection(super.onCreateInputConnection(outAttrs), true);
    }

}
