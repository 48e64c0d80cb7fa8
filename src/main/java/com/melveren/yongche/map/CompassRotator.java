/*
 * Turns orientation sensor readings into the rotation of a map marker. start and stop register and
 * unregister this listener on the default TYPE_ORIENTATION sensor, and setMarker picks the marker
 * to turn, which may be null. Updates are throttled to one per 100 ms, and each reading is
 * corrected for the screen rotation and mapped into the -180 to 180 range. A reading is applied
 * only when it differs by at least 3 degrees from the last applied bearing.
 */
package com.melveren.yongche.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.amap.api.maps.model.Marker;

public class CompassRotator implements SensorEventListener {


    private SensorManager sensorManager;
    private float lastBearing;
    private Sensor sensor;
    private final int updateIntervalMs = 100;
    private long lastUpdateTime = 0;
    private Marker marker;
    private Context context;

    public CompassRotator(Context context){
        this.context = context;
        this.sensorManager = (SensorManager) context
                .getSystemService(Context.SENSOR_SERVICE);
        this.sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
    }

    public void start() {
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(this, sensor);
    }

    public void setMarker(Marker marker){
        this.marker = marker;
    }

    public Marker getMarker(){
        return this.marker;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // 如果间隔时间差小于100ms则不处理
        if ((System.currentTimeMillis() - lastUpdateTime) < updateIntervalMs) {
            return;
        }

        switch (sensorEvent.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                // x表示方向角度(0,360)和正北的夹角，就是航向角
                float bearing = (sensorEvent.values[0] + getDisplayRotation(context)) % 360;
                /*
                 * 为了使图标更好旋转，采用-180至180度旋转标准，
				 * 避免357度到2度时出现359、358……这样的偏转，车图标出现一大圈旋转
				 */
                if (bearing > 180) {
                    bearing = bearing - 360;
                } else if (bearing < -180) {
                    bearing = bearing + 360;
                }

                // 差值的绝对值小于3则不更新图标
                if (Math.abs(lastBearing - bearing) < 3) {
                    return ;
                }

                // A NaN reading stores 0 so later comparisons have a number. The marker angle is
                // 360 minus the bearing, so a bearing of 80 sets 280.
                lastBearing = Float.isNaN(bearing)? 0 : bearing;

                if (marker != null) {
                    marker.setRotateAngle(360 - lastBearing);
                }
                lastUpdateTime = System.currentTimeMillis();
                break;
            default:
                break;
        }
    }


    /**
     * Maps the default display's rotation to a degree offset. ROTATION_270 gives -90 rather than
     * 270, and any other value leaves 0.
     */
    public static int getDisplayRotation(Context context){
        int degrees = 0;
        Display display = ((WindowManager)(context.getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay();
        switch (display.getRotation()) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = -90;
                break;
        }
        return degrees;
    }
}
