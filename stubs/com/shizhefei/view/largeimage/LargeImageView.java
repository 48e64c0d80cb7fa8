// Stand-in for the LargeImageView library (not served by any registry): a view that shows an image
// file whole, scaled to fit and centred, decoded at about the view's size.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

/**
 * Draws the whole image fit-centred inside the padding, decoded once per size, with no zoom, drag
 * or tiled region decoding, unlike the library's view, which supports all three.
 */
public class LargeImageView extends View {
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private FileBitmapDecoderFactory source;
    private Bitmap bitmap;

    public LargeImageView(Context context) {
        super(context);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(FileBitmapDecoderFactory source) {
        this.source = source;
        bitmap = null;
        invalidate();
    }

    @Override
    public int computeHorizontalScrollRange() {
        return super.computeHorizontalScrollRange();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (source == null || width <= 0 || height <= 0) {
            return;
        }
        if (bitmap == null) {
            bitmap = source.decode(width, height);
            if (bitmap == null) {
                return;
            }
        }
        matrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + width, getPaddingTop() + height),
                Matrix.ScaleToFit.CENTER);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
