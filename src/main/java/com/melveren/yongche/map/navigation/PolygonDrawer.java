/*
 * Draws one fence polygon on the map from [longitude, latitude] pairs, with a nearly opaque
 * yellow-orange stroke and a faint fill of the same colour.
 */
package com.melveren.yongche.map.navigation;

import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;

import java.util.List;

public class PolygonDrawer {
	/**
	 * 画一个带“围墙”的电子围栏
	 * @param ps [横坐标，纵坐标]
	 */
	public static Polygon drawPolygon(AMap aMap,List<Double[]> ps) {
		// A null map, a null list or an empty list returns null and draws nothing.
		if (null == aMap || null == ps || ps.size() == 0) {
			return null;
		} else {
			PolygonOptions o = new PolygonOptions();
			for (Double[] p:ps) {
				// Entries that are not exactly two long are skipped; the pair is swapped because
				// LatLng takes latitude first.
				if (p.length == 2) {
					o.add(new LatLng(p[1],p[0]));
				}
			}
			o.strokeColor(Color.argb(253, 253, 208, 0));
			o.strokeWidth(3);
			o.fillColor(Color.argb(30, 253, 208, 0));
			return aMap.addPolygon(o);
		}
	}
}
