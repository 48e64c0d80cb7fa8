/*
 * Draws a status ring and up to two centred lines of text, all in one colour chosen by state.
 * setData2Render stores the state and texts, then requests a redraw. onDraw sizes the ring and
 * both text lines from the radius that fits inside the padded area BaseView computes, so the text
 * scales with the view. Under wrap_content the preferred size is 180 dp square.
 */
package com.melveren.yongche.common.widgets.chargingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.melveren.yongche.common.widgets.BaseView;

/**
 * Charging state dial: a ring coloured by state (1 charging normally, 2 only the energy is
 * known, 3 abnormal) with a main text and an optional second line inside. For state 2 the main
 * text is the energy in kWh.
 */
public class ChargingView extends BaseView {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private int state;
    private String mainText;
    private String subText;

    public ChargingView(Context context) {
        super(context);
        init();
    }

    public ChargingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        ringPaint.setStyle(Paint.Style.STROKE);
        // onDraw subtracts the full stroke width from the radius, which keeps the stroke inside
        // the padded area.
        ringPaint.setStrokeWidth(dp2px(6));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // These caps are used by BaseView.onMeasure under wrap_content.
        width_AT_MOST = (int) dp2px(180);
        height_AT_MOST = (int) dp2px(180);
    }

    public void setData2Render(int state, String mainText, String subText) {
        this.state = state;
        // The unit is appended with no space, so "12.5" becomes "12.5kWh".
        this.mainText = state == 2 ? mainText + "kWh" : mainText;
        this.subText = subText;
        invalidate();
    }

    private int stateColor() {
        // States 1 and 3 have their own colours; state 2 and any other value fall to the default.
        switch (state) {
            case 1:
                return Color.parseColor("#3CBCA3");
            case 3:
                return Color.parseColor("#F5A623");
            default:
                return Color.parseColor("#1E88E5");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For example, a 300x400 px inner area with a 6 dp stroke at density 2 gives a radius of
        // 150 - 12 = 138.
        float radius = Math.min(avaliableWidth, avaliableHeight) / 2f - ringPaint.getStrokeWidth();
        // Nothing is drawn before layout, or when the padding leaves no room.
        if (radius <= 0) return;
        ring.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        ringPaint.setColor(stateColor());
        canvas.drawOval(ring, ringPaint);
        textPaint.setColor(stateColor());
        if (mainText != null) {
            // The main text is radius/3 and the sub text radius/6, which is 46 px and 23 px at a
            // radius of 138.
            textPaint.setTextSize(radius / 3);
            // With no second line, the main baseline sits radius/9 below the centre. With one, the
            // baseline stays at the centre so the second line fits below it.
            canvas.drawText(mainText, centerX, centerY + (subText == null ? radius / 9 : 0), textPaint);
        }
        if (subText != null) {
            textPaint.setTextSize(radius / 6);
            canvas.drawText(subText, centerX, centerY + radius / 3, textPaint);
        }
    }
}
