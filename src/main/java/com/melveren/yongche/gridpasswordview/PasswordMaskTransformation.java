/*
 * Masks password text by wrapping each source in a character sequence that keeps the source's
 * length but reports every character as the mask's first character.
 */
package com.melveren.yongche.gridpasswordview;

import android.text.method.PasswordTransformationMethod;
import android.view.View;

public class PasswordMaskTransformation extends PasswordTransformationMethod {

    String mask;

    public PasswordMaskTransformation(String mask) {
        super();
        this.mask = mask;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        return new MaskedCharSequence(source);
    }

    private class MaskedCharSequence implements CharSequence {

        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        public int length() {
            return source.length();
        }

        public char charAt(int i) {
            // Every index gives the mask's first character, so the mask must not be empty. For
            // example, mask "*" shows "1234" as "****".
            return mask.charAt(0);
        }

        public CharSequence subSequence(int start, int end) {
            return source.subSequence(start, end);
        }
    }
}
