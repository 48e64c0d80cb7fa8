/*
 * Builds the JPush message permission name by appending a suffix to the application id.
 */
package com.melveren.yongche;

public final class PermissionConstants {

    public static final class PushPermission {

        public static final String JPUSH_MESSAGE_PERMISSION = BuildConfig.APPLICATION_ID + ".permission.JPUSH_MESSAGE";
    }
}
