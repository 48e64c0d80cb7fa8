/*
 * Decodes, rotates, scales and re-encodes bitmaps, and builds map-style marker icons with counts
 * or labels drawn over drawable resources. decodeSampledBitmap and scaleBitmap both end in
 * saveCompressedBitmap, which writes a JPEG to the single shared AppConstants.SPARK_IMAGE_PATH, so
 * each call replaces the file the previous one wrote. loadResourceBitmap and every create* method
 * follow one pattern. They look up a string key in the MyCache bitmap cache. On a miss they decode
 * the resource, copy it into a new ARGB_4444 bitmap, optionally draw text, and store the result
 * under that key, so the key must encode every input that changes the picture. resizeBitmap
 * reaches decodeSampledBytes and computeSampleSize through an in-memory PNG round trip.
 */
package com.melveren.yongche.tools;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.melveren.yongche.R;
import com.melveren.yongche.app.AppConstants;
import com.melveren.yongche.app.MainAppcation;
import com.melveren.yongche.model.cache.MyCache;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils
{
    /**
     * Scales by one uniform factor and then writes the result to SPARK_IMAGE_PATH. For example, a
     * 200x100 bitmap with a 100x100 target gives ratios 0.5 and 1.0, so 1.0 is used and the result
     * stays 200x100.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, double targetWidth, double targetHeight)
    {
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scale = (float)targetWidth / width;
        float scaleY = (float)targetHeight / height;
        // Use the larger ratio so the target area is fully covered
        if (!(scale > scaleY))
            scale = scaleY;
        matrix.postScale(scale, scale);
        return saveCompressedBitmap(Bitmap.createBitmap(bitmap, 0, 0, (int)width, (int)height, matrix, true));
    }

    /**
     * Returns null for a null source. For 90 or 270 degrees, createBitmap produces a bitmap whose
     * width and height are swapped relative to the source.
     */
    private static Bitmap rotateBitmap(Bitmap sourceBitmap, int rotateDegree){
        if(sourceBitmap==null){
            return null;
        }
        int width = sourceBitmap.getWidth();
        int height = sourceBitmap.getHeight();
        Matrix matrix = new Matrix();
        float rotate=rotateDegree;
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(sourceBitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * Converts the EXIF orientation tag to clockwise degrees. Only the three plain rotations give
     * a nonzero value; mirrored or missing orientations and unreadable files give 0, which leaves
     * the image as decoded.
     */
    private static int readExifRotation(String path){
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int exifRotation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (exifRotation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e){
            ThrowableExtension.printStackTrace(e);
        }
        return rotate;

    }

    /**
     * Images within both bounds get 1. Otherwise the larger of the rounded height and width ratios
     * is taken and one is added, so the result is at least 2. For example, 4000x3000 against
     * 1000x1000 gives ratios 3 and 4, so the result is 5.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight){
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int inSampleHeight = Math.round((float) height / (float) reqHeight);
            int inSampleWidth = Math.round((float) width / (float) reqWidth);

            inSampleSize = inSampleHeight < inSampleWidth ? inSampleWidth : inSampleHeight;
            inSampleSize ++;
        }

        return inSampleSize;
    }

    /**
     * Two-pass decode: bounds first, then pixels at the computed sample size, then EXIF rotation,
     * then the shared JPEG write.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With this flag the first decode only fills outWidth and outHeight and allocates no
        // pixels, which calculateInSampleSize needs.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);

        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        // Must be cleared, otherwise the second decode would also return no bitmap.
        options.inJustDecodeBounds = false;

        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);

        // Null when the path is missing or not a decodable image; nothing is rotated or written in
        // that case.
        if(bitmap == null){
            return null;
        }

        // BitmapFactory does not apply the EXIF orientation, so it is read from the file and
        // applied here.
        int rotate = readExifRotation(pathName);

        bitmap = rotateBitmap(bitmap, rotate);

        return saveCompressedBitmap(bitmap);
    }

    /**
     * Encodes at JPEG quality 100, so any alpha channel is lost. Base64.DEFAULT wraps the output
     * with line breaks.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] imageBytes = baos.toByteArray();
        String imageString = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return imageString;
    }

    /**
     * Overwrites the single file at SPARK_IMAGE_PATH on every call with JPEG at quality 70; a file
     * that cannot be opened is skipped. The returned bitmap is the same object that was passed in,
     * not the compressed copy.
     */
    public static Bitmap saveCompressedBitmap(Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(AppConstants.SPARK_IMAGE_PATH);
        } catch (FileNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
            return bitmap;
        }
        // The file gets a JPEG without alpha; the bitmap returned to the caller keeps its own
        // pixels and config.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fileOutputStream);
        return bitmap;
    }

    /**
     * Decodes the whole drawable on every call just to read its height. The height is in pixels
     * after decodeResource's density scaling, taken from the application instance's resources.
     */
    public static int getPingjiaAvatarHeight(){
        Resources res = MainAppcation.getInstance().getResources();
        Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.pingjia_touxiang);
        int height = bmp.getHeight();

        return height;
    }

    /**
     * The cache key is "src" followed by the resource id. A miss copies the drawable into a
     * same-size ARGB_4444 bitmap, which stores 4 bits per channel.
     */
    public static Bitmap loadResourceBitmap(Context context, int vResource) {
        String cacheName = "src" + vResource;
        Bitmap c = MyCache.getMyCache().getBitmapCache(cacheName);
        if(c == null)
        {
            Resources res = context.getResources();
            Bitmap bs = BitmapFactory.decodeResource(res, vResource);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();

            c = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(c);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, viewW, viewH);
            Rect dst = new Rect(0, 0, viewW, viewH);
            canvas.drawBitmap(bs, src, dst, paint);
            // The save followed at once by restore leaves the canvas state as it was.
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            MyCache.getMyCache().putBitmapCache(cacheName, c);
        }

        return c;
    }

    /**
     * The key is type, an underscore and count. Type "casual" picks the bbt icon and any other
     * type picks the parking icon; a count of 0 picks the kong background. The canvas is enlarged
     * by 3.5dp across and 4.5dp down. The icon is drawn at the left, shifted down by adjustY, and
     * the badge is drawn in the top-right corner, where it overhangs the icon.
     */
    public static Bitmap createCountBadge(Context context, String type, int count)
    {
        String cacheName = type + "_" + String.valueOf(count);
        Bitmap c = MyCache.getMyCache().getBitmapCache(cacheName);
        if(c == null)
        {
            int resId = R.drawable.timeshare_parking_icon;
            if("casual".equals(type))
            {
                resId = R.drawable.timeshare_bbt_icon;
            }

            int bkId = R.drawable.timeshare_black_icon;
            if(count == 0)
            {
                bkId = R.drawable.timeshare_kong_icon;
            }
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resId);
            Bitmap bk = BitmapFactory.decodeResource(context.getResources(), bkId);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();

            int adjustX = AppUtils2.dpToPx(3.5f);
            int adjustY = AppUtils2.dpToPx(4.5f);
            viewW += adjustX;
            viewH += adjustY;
            c = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(c);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, bs.getWidth(), bs.getHeight());
            Rect dst = new Rect(0, adjustY, bs.getWidth(), bs.getHeight() + adjustY);
            canvas.drawBitmap(bs, src, dst, paint);

            src.left = 0;
            src.right = bk.getWidth();
            src.top = 0;
            src.bottom = bk.getHeight();

            dst.right = viewW;
            dst.left = viewW - bk.getWidth();
            dst.top = 0;
            dst.bottom = bk.getHeight();
            canvas.drawBitmap(bk, src, dst, paint);

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            int baseY = 0;
            if(count == 0)
            {
                textPaint.setColor(context.getResources().getColor(R.color.text_white));
            }
            else
            {
                textPaint.setColor(context.getResources().getColor(R.color.text_white));
            }
            String text;
            // Counts above 9 show as "9+" at the smaller 7dp size; other counts, including
            // negatives, print as digits at 9dp.
            if(count > 9)
            {
                text = "9+";
                textPaint.setTextSize(context.getResources().getDimension(R.dimen.dp_7));
            }
            else
            {
                text = String.valueOf(count);
                textPaint.setTextSize(context.getResources().getDimension(R.dimen.dp_9));
            }
            Paint.FontMetrics fM = textPaint.getFontMetrics();
            float textH = fM.top;
            float bottom = fM.bottom;
            // fM.top is negative, so this centres the text's top-to-bottom span on the badge. For
            // example, a badge 30 high with top -10 and bottom 3 gives 15 + 5 - 1.5 = 18.5,
            // truncated to 18.
            baseY = (int)(bk.getHeight() / 2 - textH / 2 - bottom / 2);


            // With CENTER alignment, x is the middle of the text, placed at the badge's horizontal
            // centre.
            int centerX = viewW - bk.getWidth() / 2;
            canvas.drawText(text, centerX, baseY, textPaint);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            MyCache.getMyCache().putBitmapCache(cacheName, c);
        }

        return c;
    }

    /**
     * Uses the same layout as createCountBadge but with the big drawables, 8.55dp by 4.75dp
     * padding, and 12dp or 14dp text. The "_checked_" part of the key keeps it apart from the
     * unchecked badge.
     */
    public static Bitmap createCheckedCountBadge(Context context, String type, int count)
    {
        String cacheName = type + "_checked_" + String.valueOf(count);
        Bitmap c = MyCache.getMyCache().getBitmapCache(cacheName);
        if(c == null)
        {
            int resId = R.drawable.timeshare_bigparking_icon;
            if("casual".equals(type))
            {
                resId = R.drawable.timeshare_bigbbt_icon;
            }

            int bkId = R.drawable.timeshare_bigblack_icon;
            if(count == 0)
            {
                bkId = R.drawable.timeshare_bigkong_icon;
            }
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resId);
            Bitmap bk = BitmapFactory.decodeResource(context.getResources(), bkId);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();

            int adjustX = AppUtils2.dpToPx(8.55f);
            int adjustY = AppUtils2.dpToPx(4.75f);
            viewW += adjustX;
            viewH += adjustY;
            c = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(c);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, bs.getWidth(), bs.getHeight());
            Rect dst = new Rect(0, adjustY, bs.getWidth(), bs.getHeight() + adjustY);
            canvas.drawBitmap(bs, src, dst, paint);

            src.left = 0;
            src.right = bk.getWidth();
            src.top = 0;
            src.bottom = bk.getHeight();

            dst.right = viewW;
            dst.left = viewW - bk.getWidth();
            dst.top = 0;
            dst.bottom = bk.getHeight();
            canvas.drawBitmap(bk, src, dst, paint);

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
            textPaint.setTextAlign(Paint.Align.CENTER);
            int baseY = 0;
            if(count == 0)
            {
                textPaint.setColor(context.getResources().getColor(R.color.text_white));
            }
            else
            {
                textPaint.setColor(context.getResources().getColor(R.color.text_white));
            }
            String text;
            if(count > 9)
            {
                text = "9+";
                textPaint.setTextSize(context.getResources().getDimension(R.dimen.dp_12));
            }
            else
            {
                text = String.valueOf(count);
                textPaint.setTextSize(context.getResources().getDimension(R.dimen.dp_14));
            }
            Paint.FontMetrics fM = textPaint.getFontMetrics();
            float textH = fM.top;
            float bottom = fM.bottom;
            baseY = (int)(bk.getHeight() / 2 - textH / 2 - bottom / 2);


            int centerX = viewW - bk.getWidth() / 2;
            canvas.drawText(text, centerX, baseY, textPaint);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            MyCache.getMyCache().putBitmapCache(cacheName, c);
        }

        return c;
    }

    /**
     * Copies the type's icon with no text, cached under type plus "_312". Any type other than
     * "casual" uses the parking icon.
     */
    public static Bitmap createTimeshareIcon(Context context, String type)
    {
        String cacheName = type + "_312";
        Bitmap c = MyCache.getMyCache().getBitmapCache(cacheName);
        if(c == null)
        {
            int resId = R.drawable.timeshare_parking_icon;
            if("casual".equals(type))
            {
                resId = R.drawable.timeshare_bbt_icon;
            }
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resId);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();

            c = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(c);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, viewW, viewH);
            Rect dst = new Rect(0, 0, viewW, viewH);
            canvas.drawBitmap(bs, src, dst, paint);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            MyCache.getMyCache().putBitmapCache(cacheName, c);
        }

        return c;
    }

    /**
     * Big-icon counterpart of createTimeshareIcon, cached under type plus "_312_checked".
     */
    public static Bitmap createCheckedTimeshareIcon(Context context, String type)
    {
        String cacheName = type + "_312_checked";
        Bitmap c = MyCache.getMyCache().getBitmapCache(cacheName);
        if(c == null)
        {
            int resId = R.drawable.timeshare_bigparking_icon;
            if("casual".equals(type))
            {
                resId = R.drawable.timeshare_bigbbt_icon;
            }
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resId);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();

            c = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(c);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, viewW, viewH);
            Rect dst = new Rect(0, 0, viewW, viewH);
            canvas.drawBitmap(bs, src, dst, paint);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            MyCache.getMyCache().putBitmapCache(cacheName, c);
        }

        return c;
    }

    /**
     * The key is number, an underscore and resId. On a miss the impact font is loaded from assets,
     * and the number is drawn centred horizontally in white for 0 and in yellow_mine otherwise.
     */
    public static Bitmap createNumberedIcon(Context context, int number, int resId)
    {
        String cacheName = number + "_" + resId;
        Bitmap c = MyCache.getMyCache().getBitmapCache(cacheName);
        if(c == null)
        {
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resId);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();

            c = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(c);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, viewW, viewH);
            Rect dst = new Rect(0, 0, viewW, viewH);
            canvas.drawBitmap(bs, src, dst, paint);

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/impact.ttf"));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(context.getResources().getDimension(R.dimen.dp_18));
            if(number == 0)
            {
                textPaint.setColor(context.getResources().getColor(R.color.text_white));
            }
            else
            {
                textPaint.setColor(context.getResources().getColor(R.color.yellow_mine));
            }
            int posX;
            if(number >= 10)
                posX = viewW / 2;
            else
                posX = viewW / 2;
            // Integer arithmetic puts the baseline at 7/13 of the height; for example, a height of
            // 130 gives 70.
            int posY = viewH * 7/13;
            canvas.drawText(String.valueOf(number), posX, posY, textPaint);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            MyCache.getMyCache().putBitmapCache(cacheName, c);
        }

        return c;
    }

    /**
     * The drawn image depends only on resId; usefull chooses between the "use" key (when 0) and
     * the "unuse" key (any other value).
     */
    public static Bitmap createChargeV314Icon(Context context, int usefull, int resId)
    {
        String cacheName = null;
        if(usefull == 0)
        {
            cacheName = "charge_v314_use_" + resId;
        }
        else
        {
            cacheName = "charge_v314_unuse_" + resId;
        }

        Bitmap c = MyCache.getMyCache().getBitmapCache(cacheName);
        if(c == null)
        {
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resId);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();

            c = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(c);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, viewW, viewH);
            Rect dst = new Rect(0, 0, viewW, viewH);
            canvas.drawBitmap(bs, src, dst, paint);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            MyCache.getMyCache().putBitmapCache(cacheName, c);
        }

        return c;
    }

    /**
     * Same as createChargeV314Icon, with keys prefixed "charge_check_".
     */
    public static Bitmap createChargeCheckIcon(Context context, int usefull, int resId)
    {
        String cacheName = null;
        if(usefull == 0)
        {
            cacheName = "charge_check_use_" + resId;
        }
        else
        {
            cacheName = "charge_check_unuse_" + resId;
        }

        Bitmap c = MyCache.getMyCache().getBitmapCache(cacheName);
        if(c == null)
        {
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resId);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();

            c = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(c);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, viewW, viewH);
            Rect dst = new Rect(0, 0, viewW, viewH);
            canvas.drawBitmap(bs, src, dst, paint);
            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            MyCache.getMyCache().putBitmapCache(cacheName, c);
        }

        return c;
    }

    /**
     * Same as createNumberedIcon with 22dp text, a "checked" key prefix and a baseline at 72/132
     * of the height; for example, a height of 132 gives 72.
     */
    public static Bitmap createCheckedNumberedIcon(Context context, int number, int resId)
    {
        String cacheName = "checked" + number + "_" + resId;
        Bitmap c = MyCache.getMyCache().getBitmapCache(cacheName);
        if(c == null)
        {
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resId);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();

            c = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(c);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, viewW, viewH);
            Rect dst = new Rect(0, 0, viewW, viewH);
            canvas.drawBitmap(bs, src, dst, paint);

            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
            textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/impact.ttf"));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(context.getResources().getDimension(R.dimen.dp_22));
            if(number == 0)
            {
                textPaint.setColor(context.getResources().getColor(R.color.text_white));
            }
            else
            {
                textPaint.setColor(context.getResources().getColor(R.color.yellow_mine));
            }
            int posX;
            if(number >= 10)
                posX = viewW / 2;
            else
                posX = viewW / 2;
            int posY = viewH * 72 /132;
            canvas.drawText(String.valueOf(number), posX, posY, textPaint);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();

            MyCache.getMyCache().putBitmapCache(cacheName, c);
        }

        return c;
    }

    /**
     * The key joins hint, "cluster", the drawable id and the colour id, so a null hint appears as
     * "null" in the key. The colour is resolved through the application instance rather than
     * through context.
     */
    public static Bitmap createClusterIcon(String hint, Context context, @DrawableRes int resource, @ColorRes int color) {
        int minus =  0;

        String cacheName = hint + "cluster" + resource+ "-" + color;
        Bitmap bitmap = MyCache.getMyCache().getBitmapCache(cacheName);

        if(bitmap == null) {
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resource);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();
            bitmap = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, bs.getWidth(), bs.getHeight());
            Rect dst = new Rect(0, 0, viewW, viewH);
            canvas.drawBitmap(bs, src, dst, paint);
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);

            textPaint.setTypeface(Typeface.MONOSPACE);
            int mColor = color;
            textPaint.setColor(MainAppcation.getInstance().getResources().getColor(mColor));
            float mTextSize = context.getResources().getDimension(R.dimen.dp_15);
            textPaint.setTextSize(mTextSize);

            // Shrink the text until it fits inside the icon
            int textWidth = (int) textPaint.measureText(hint);
            // Each pass applies the current size and measures it before decrementing, so the first
            // pass re-measures the start size S and the paint ends one above mTextSize. Because
            // minus rises while mTextSize falls, the loop stops once minus reaches S/2. For
            // example, S=30 stops after 15 passes with the paint at 16, even if the text is still
            // too wide.
            while (minus < mTextSize && viewW <= textWidth) {
                textPaint.setTextSize(mTextSize);
                textWidth = (int) textPaint.measureText(hint);
                minus++;
                mTextSize--;
            }
            // ascent is negative and descent positive, so subtracting half their sum from the
            // centre moves the baseline down enough to centre the glyphs vertically.
            int textHeight = (int)(textPaint.ascent() + textPaint.descent());

            // The default alignment is LEFT, so x is the text's left edge, offset by half its
            // measured width.
            canvas.drawText(hint,  viewW / 2 - textWidth / 2, viewH / 2 -  textHeight / 2, textPaint);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            MyCache.getMyCache().putBitmapCache(cacheName, bitmap);
        }
        return bitmap;
    }

    /**
     * A null or empty hint becomes "" so the key and measurement work. Text is fixed at 12dp with
     * no shrinking, so a label wider than the icon is clipped at the bitmap edges.
     */
    public static Bitmap createRegionIcon(String hint, Context context, @DrawableRes int resource, @ColorRes int color) {
        if (TextUtils.isEmpty(hint)) {
            hint = "";
        }
        String cacheName = hint + "region" + resource+ "-" + color;
        Bitmap bitmap = MyCache.getMyCache().getBitmapCache(cacheName);

        if(bitmap == null) {
            Bitmap bs = BitmapFactory.decodeResource(context.getResources(), resource);
            int viewW = bs.getWidth();
            int viewH = bs.getHeight();
            bitmap = Bitmap.createBitmap(viewW, viewH, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);

            Rect src = new Rect(0, 0, bs.getWidth(), bs.getHeight());
            Rect dst = new Rect(0, 0, viewW, viewH);
            canvas.drawBitmap(bs, src, dst, paint);
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG|Paint.DEV_KERN_TEXT_FLAG);
            textPaint.setTypeface(Typeface.MONOSPACE);
            int mColor = color;
            textPaint.setColor(MainAppcation.getInstance().getResources().getColor(mColor));
            textPaint.setTextSize(context.getResources().getDimension(R.dimen.dp_12));

            int textWidth = (int) textPaint.measureText(hint);
            int textHeight = (int)(textPaint.ascent() + textPaint.descent());

            canvas.drawText(hint,  viewW / 2 - textWidth / 2, viewH / 2 -  textHeight / 2, textPaint);

            canvas.save(Canvas.ALL_SAVE_FLAG);
            canvas.restore();
            MyCache.getMyCache().putBitmapCache(cacheName, bitmap);
        }
        return bitmap;
    }

    /**
     * Writes a JPEG at quality 100 into the app's private internal files under fileName, replacing
     * any existing file. Failures are only printed, and the stream is closed in finally whether or
     * not compress succeeded.
     */
    public static void saveBitmapToCache(String fileName, Bitmap bitmap) {
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = MainAppcation.getInstance().openFileOutput(fileName, Context.MODE_PRIVATE);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        }

    }

    /**
     * Encodes to PNG bytes so decodeSampledBytes can subsample them. The result is reduced by an
     * integer sample factor rather than set to exactly width by height. On IOException the
     * original bitmap is returned, and decodeSampledBytes yields null for undecodable bytes.
     */
    public static final Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
        Bitmap rtn_bitmap = bitmap;
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
            rtn_bitmap = decodeSampledBytes(bos.toByteArray(), width, height);
            bos.close();
        } catch (IOException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        return rtn_bitmap;
    }

    /**
     * Same two-pass bounds-then-pixels decode as decodeSampledBitmap, but from a byte array, with
     * no rotation and no file write.
     */
    public static final Bitmap decodeSampledBytes(byte[] data, int reqWidth, int reqHeight){
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        // Calculate inSampleSize
        options.inSampleSize = computeSampleSize(options, reqWidth, reqHeight);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return result;
    }
    /**
     * Unlike calculateInSampleSize, this takes the smaller rounded ratio and adds nothing, so the
     * tighter dimension stays at or above the request. For example, 4000x3000 against 1000x1000
     * gives 3. A zero requested dimension skips the division and returns 1.
     */
    public static final int computeSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        // Raw height and width of image
        int srcHeight = options.outHeight;
        int srcWidth = options.outWidth;

        // Determine how much to scale down the image
        if (reqWidth != 0 && reqHeight != 0 && (srcHeight > reqHeight || srcWidth > reqWidth)) {
            int heightRatio = Math.round((float) srcHeight / (float) reqHeight);
            int widthRatio = Math.round((float) srcWidth / (float) reqWidth);
            inSampleSize = (heightRatio < widthRatio) ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }
}
