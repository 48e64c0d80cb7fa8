/*
 * Builds a URI through which another app can open a local file, and puts it on an Intent. From
 * Android N upward, getUri and setIntentData use a content URI from the support FileProvider and
 * grant read permission, plus write permission when isWrite is true. Below N they use a plain file
 * URI. The authority in getContentUri must match a provider declared in the manifest, and the file
 * must lie under one of that provider's configured paths.
 */
package com.melveren.yongche.base.compat.fileprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import java.io.File;

public class FileProviderUtils {

    public static Uri getUri(Context context, @NonNull File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getContentUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getContentUri(Context context, @NonNull File file) {
        return android.support.v4.content.FileProvider.getUriForFile(context,
                context.getPackageName() + ".spark.fileprovider", file);
    }

    public static void setIntentData(Context context, Intent intent, File file, String type, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(getUri(context, file), type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(file), type);
        }
    }
}
