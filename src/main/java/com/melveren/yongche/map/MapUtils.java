/*
 * Static conversions between the map's LatLng and the search service's LatLonPoint, plus helpers
 * to read a stream fully and to scale a bitmap.
 */
package com.melveren.yongche.map;

import android.graphics.Bitmap;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

class MapUtils {

    public static int BUFFER_SIZE = 2048;

    /**
     * Reads in chunks of BUFFER_SIZE until read returns -1, copying only the count actually read
     * each time; the stream is left open. BUFFER_SIZE is public and not final, so changing it
     * affects later calls.
     */
    public static byte[] readAllBytes(InputStream input) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] cache = new byte[BUFFER_SIZE];
        int offset = 0;
        while ((offset = input.read(cache, 0, BUFFER_SIZE)) != -1) {
            result.write(cache, 0, offset);
        }
        return result.toByteArray();
    }

    public static LatLonPoint toLatLonPoint(LatLng latlng) {
        return new LatLonPoint(
                latlng.latitude,
                latlng.longitude
        );
    }

    public static LatLng toLatLng(LatLonPoint e) {
        return new LatLng(e.getLatitude(), e.getLongitude());
    }

    /**
     * Converts the points in order; a null list throws, and an empty one gives an empty list.
     */
    public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> list) {
        ArrayList<LatLng> result = new ArrayList<LatLng>();
        for (LatLonPoint e : list) {
            result.add(toLatLng(e));
        }
        return result;
    }

    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        // Sizes are truncated toward zero, so a 101 by 50 bitmap at ratio 0.5 becomes 50 by 25;
        // filtering is on when scaling.
        return Bitmap.createScaledBitmap(origin, (int) (width * ratio), (int) (height * ratio),
                true);
    }
}
