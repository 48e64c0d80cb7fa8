/*
 * Six-character password widget: a transparent edit text sits underneath a row of six bordered
 * text cells. All typing goes into the edit text, and its text watcher calls onPasswordChanged,
 * which copies each character into its cell and notifies the listener. The edit text is the only
 * store of the password. setPassword, clear and getPassWord all read or write it, and the cells
 * are redrawn from it after every change. The password type sets the keyboard's input type, while
 * masking is applied to the cells rather than to the edit text.
 */
package com.melveren.yongche.gridpasswordview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveren.yongche.gridpasswordview.imebugfixer.ImeDelBugFixedEditText;

/**
 * Password entry shown as a row of six boxes, one character each. The typing goes into a hidden
 * edit text under the boxes; the listener hears every change and the full password once all
 * boxes are filled.
 */
public class GridPasswordView extends FrameLayout implements PasswordViewApi {
    /**
     * Also used as the length-filter limit, so the text never grows past the number of cells and
     * charAt(i) stays in range.
     */
    private static final int LENGTH = 6;

    private final ImeDelBugFixedEditText input;
    private final TextView[] cells = new TextView[LENGTH];
    private OnPasswordChangedListener listener;
    private PasswordType passwordType = PasswordType.NUMBER;
    private boolean passwordVisible;

    public GridPasswordView(Context context) {
        this(context, null);
    }

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        input = new ImeDelBugFixedEditText(context);
        // Text, background and cursor are hidden so only the cells show what was typed. The edit
        // text still takes focus and key input.
        input.setTextColor(Color.TRANSPARENT);
        input.setBackgroundColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout row = new LinearLayout(context);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.WHITE);
        // Stroke width in pixels. The cast binds to density before the halving, so density 3.0
        // gives 1 + 3/2 = 2, and density 1.5 gives 1 + 1/2 = 1.
        border.setStroke(1 + (int) getResources().getDisplayMetrics().density / 2, Color.parseColor("#CCCCCC"));
        for (int i = 0; i < LENGTH; i++) {
            cells[i] = new TextView(context);
            cells[i].setGravity(Gravity.CENTER);
            cells[i].setTextSize(20);
            cells[i].setTextColor(Color.BLACK);
            // Each cell gets its own drawable from the shared constant state, so no two views hold
            // the same drawable instance.
            cells[i].setBackgroundDrawable(border.getConstantState().newDrawable());
            // Zero width with weight 1 splits the row's width evenly across the six cells.
            row.addView(cells[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Added after the edit text, so the row is drawn on top of it and takes the visual place
        // of the typed text.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including setText from setPassword and clear, so
                // programmatic changes also redraw the cells and reach the listener.
                onPasswordChanged();
            }
        });
        // Handles the delete key reported by ImeDelBugFixedEditText by removing the last
        // character. That removal is itself an edit, so the text watcher then redraws the cells.
        input.setDelKeyEventListener(new ImeDelBugFixedEditText.DelKeyListener() {
            @Override
            public void onDelKeyPressed() {
                Editable text = input.getText();
                // On empty text the delete key does nothing.
                if (text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                }
            }
        });
        // Applies the default NUMBER type to the edit text. Because passwordVisible starts false,
        // this also masks every cell.
        setPasswordType(passwordType);
    }

    /**
     * Fills cell i with the i-th character or with empty text; for example "12" fills cells 0 and
     * 1 and leaves cells 2 to 5 blank. Cells are redrawn even with no listener. A set listener
     * always hears onTextChanged, and hears onInputFinish only when the length is exactly six.
     */
    private void onPasswordChanged() {
        String password = getPassWord();
        for (int i = 0; i < LENGTH; i++) {
            cells[i].setText(i < password.length() ? String.valueOf(password.charAt(i)) : "");
        }
        if (listener != null) {
            listener.onTextChanged(password);
            if (password.length() == LENGTH) {
                listener.onInputFinish(password);
            }
        }
    }

    /**
     * Focuses the entry and brings up the keyboard.
     */
    public void requestInputFocus() {
        // Focusability is set before requestFocus so the request can take effect. The soft
        // keyboard call is skipped if the system service is unavailable.
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    @Override
    public void setPasswordType(PasswordType type) {
        passwordType = type;
        switch (type) {
            case TEXT:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            case TEXTVISIBLE:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
            case TEXTWEB:
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
                break;
            // NUMBER, and any type not listed above, uses the numeric password keyboard.
            default:
                input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                break;
        }
        // TEXTVISIBLE forces the cells unmasked and also sets passwordVisible to true. So after
        // TEXTVISIBLE, a later switch to TEXT keeps the cells visible (true || false).
        setPasswordVisibility(passwordVisible || type == PasswordType.TEXTVISIBLE);
    }

    @Override
    public void setPasswordVisibility(boolean visible) {
        passwordVisible = visible;
        for (TextView cell : cells) {
            // A null transformation shows the raw character. Otherwise each cell gets its own
            // PasswordMaskTransformation built with the dot.
            cell.setTransformationMethod(visible ? null : new PasswordMaskTransformation("●"));
        }
    }

    @Override
    public void setOnPasswordChangedListener(OnPasswordChangedListener changedListener) {
        this.listener = changedListener;
    }

    @Override
    public void clear() {
        // Goes through the edit text, so the watcher clears the cells and the listener hears
        // onTextChanged with an empty string.
        input.setText("");
    }

    @Override
    public void setPassword(String password) {
        // Null becomes empty. The length filter also applies to setText, so "1234567" is stored as
        // "123456" and triggers onInputFinish.
        input.setText(password == null ? "" : password);
    }

    @Override
    public String getPassWord() {
        return input.getText().toString();
    }

    @Override
    public void focus() {
        // PasswordViewApi entry point that delegates to requestInputFocus.
        requestInputFocus();
    }

    /**
     * onTextChanged receives the current text after every edit, including empty text.
     * onInputFinish follows it within the same call when all six cells are full.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
