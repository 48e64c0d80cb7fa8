/*
 * Two-method listener, one call for confirming and one for cancelling, neither passing data.
 */
package com.melveren.yongche.callback;

public interface DualActionListener {
    void onConfirm();

    void onCancel();
}
