/*
 * Draws a red stroked circle at a fixed point. While the user drags it sideways, a second circle
 * follows the finger, joined to the first by two curved strokes. On release it springs back.
 * offset is the shared state: onTouchEvent sets it from the finger's horizontal travel, onDraw
 * reads it to lay out the path, and setTowCircle shrinks it toward zero. setTowCircle is driven by
 * an ObjectAnimator through its property name.
 */
package com.melveren.yongche.test;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CircleView extends View {
    private ObjectAnimator animator;
    private Paint paint;
    private Point center;
    private int radius = 60;
    /**
     * Horizontal distance in pixels from the fixed circle to the dragged one; 0 means the two
     * circles coincide.
     */
    private float offset = 0;
    private Path path;

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(5);
        paint.setColor(Color.RED);
        paint.setAntiAlias(true);
        paint.setDither(true);
        center = new Point(400, 400);
    }

    public CircleView(Context context) {
        this(context, null);
    }

    public CircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(center.x, center.y, radius, paint);
        path.reset();
        path.moveTo(center.x, center.y - radius);
        // Curves from the top of the fixed circle, bending through the centre line halfway across,
        // to the top of the moved circle; with centre (400,400), radius 60 and offset 200, the
        // control point is (500,400) and the end point is (600,340).
        path.quadTo(center.x + offset / 2, center.y, center.x + offset, center.y - radius);
        path.lineTo(center.x + offset, center.y + radius);

        path.moveTo(center.x, center.y + radius);
        path.quadTo(center.x + offset / 2, center.y, center.x + offset, center.y + radius);
        path.lineTo(center.x + offset, center.y - radius);

        canvas.drawPath(path, paint);
        canvas.drawCircle(center.x + offset, center.y, radius, paint);
    }

    float downX;
    float currentX;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean canScroll = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isTouchInCircle(event)) {
                    downX = event.getX();
                    canScroll = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                currentX = event.getX();
                offset = currentX - downX;
                invalidate();
                break;

            case MotionEvent.ACTION_UP:
                // The property name "towCircle" is resolved by reflection to setTowCircle, so
                // renaming that method stops the animation from reaching it.
                animator = ObjectAnimator.ofFloat(this, "towCircle", 0f, 1.0f);
                animator.setDuration(1000);
                animator.start();
                break;
            default:

                break;
        }

        // Returns true only for an ACTION_DOWN inside the circle's bounds; only then does the view
        // go on receiving the MOVE and UP events of that gesture.
        return canScroll;
    }

    public void setTowCircle(float p) {
        if(offset!=0||p !=1){
            // Scales the current offset rather than the starting one, so the shrink compounds over
            // frames; offset 100 at p = 0.5 becomes 50, and p = 1 sets it to 0.
            offset *= 1 - p;
            invalidate();
        }

    }

    /**
     * Tests the circle's bounding square, so touches in the corners just outside the circle also
     * count.
     */
    private boolean isTouchInCircle(MotionEvent event) {
        return event.getX() <= center.x + radius
                && event.getX() >= center.x - radius
                && event.getY() <= center.y + radius
                && event.getY() >= center.y - radius;
    }
}
