// Stand-in for AMap's BitmapDescriptor (3dmap SDK, see MapView): a marker icon, given as a bitmap
// or as a drawable resource.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapDescriptor {
    private static final int DEFAULT_SIZE = 48;

    private final Bitmap bitmap;
    private final int resId;

    BitmapDescriptor(Bitmap bitmap, int resId) {
        this.bitmap = bitmap;
        this.resId = resId;
    }

    /** The icon's picture; null for no icon, or one that can't be decoded. */
    static Bitmap bitmap(BitmapDescriptor icon, Context context) {
        if (icon == null || icon.bitmap != null || icon.resId == 0) {
            return icon == null ? null : icon.bitmap;
        }
        return BitmapFactory.decodeResource(context.getResources(), icon.resId);
    }

    /** Width and height in pixels; no icon, or one that can't be measured, counts as 48 x 48. */
    static int[] size(BitmapDescriptor icon, Context context) {
        if (icon != null && icon.bitmap != null) {
            return new int[]{icon.bitmap.getWidth(), icon.bitmap.getHeight()};
        }
        if (icon != null && icon.resId != 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), icon.resId, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                return new int[]{options.outWidth, options.outHeight};
            }
        }
        return new int[]{DEFAULT_SIZE, DEFAULT_SIZE};
    }
}
