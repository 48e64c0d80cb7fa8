/*
 * Callback interface whose one method, onComplete, takes no arguments and returns nothing.
 */
package com.melveren.yongche.base.compat.rom;

public interface RomSettingCallback {
    void onComplete();
}
