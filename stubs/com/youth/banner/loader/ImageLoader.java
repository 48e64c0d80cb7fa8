// Stand-in for the Banner 1.4 library (not served by any registry): the app's hook that loads one
// banner image into the page's ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, View imageView);
}
