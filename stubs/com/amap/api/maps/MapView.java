// Stand-in for AMap's MapView (the 3dmap SDK draws and moves its map in a GL renderer that never
// runs here): a plain view holding an AMap. It draws each visible marker's icon at its point on
// the screen, and nothing else. A tap on it hits the topmost marker under the finger, else it is a
// tap on the map at that point.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public final void onCreate(Bundle savedInstanceState) {
    }

    public final void onResume() {
    }

    public final void onPause() {
    }

    public final void onDestroy() {
    }

    public final void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger-up counts, and as a tap even at the end of a drag; AMap's MapView also
        // pans, pinch-zooms and rotates on gestures, which this stub never does.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            map.click(Math.round(event.getX()), Math.round(event.getY()));
        }
        return true;
    }
}
