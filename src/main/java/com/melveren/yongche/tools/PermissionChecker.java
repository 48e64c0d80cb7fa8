/*
 * Reports whether any of the given Android permissions is currently denied, by calling
 * ContextCompat.checkSelfPermission with the application context it keeps.
 */
package com.melveren.yongche.tools;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 只负责检查是否有权限被拒绝，不处理 UI。
 */
public class PermissionChecker {
    private final Context context;

    public PermissionChecker(Context context) {
        // Keeping the application context means the checker never holds on to an Activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Stops at the first denied permission; called with no arguments it returns false.
     */
    public boolean anyPermissionDenied(String... permissions) {
        for (String permission : permissions) {
            if (isPermissionDenied(permission)) {
                return true;
            }
        }
        return false;
    }

    private boolean isPermissionDenied(String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }
}
