/*
 * Callback interface whose one method, onComplete, takes no arguments and returns nothing.
 */
package com.melveren.yongche.base.compat.rom;

public interface RomPermissionCallback {
    void onComplete();
}
