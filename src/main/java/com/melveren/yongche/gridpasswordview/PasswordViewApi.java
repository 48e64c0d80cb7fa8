/*
 * Package-private contract for setting a password view's input mode and visibility, observing its
 * changes, and reading or writing its contents.
 */
package com.melveren.yongche.gridpasswordview;

interface PasswordViewApi {
    void setPasswordType(PasswordType type);
    void setPasswordVisibility(boolean visible);
    void setOnPasswordChangedListener(GridPasswordView.OnPasswordChangedListener changedListener);
    void clear();
    void setPassword(String password);
    String getPassWord();
    void focus();
}
