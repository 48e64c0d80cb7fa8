/*
 * Draws a walking route as one highlighted polyline: the start point, then each step's points in
 * order, then the end point, with a centred marker at the first point of every step showing its
 * action, road and instruction. The map, start and end points, polyline list, visibility flag,
 * colour and width belong to MapOverlay. The constructor only stores and converts inputs; addToMap
 * draws through recycleBitmaps, and only when no polyline is recorded yet.
 */
package com.melveren.yongche.map;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;

public class WalkRouteOverlay extends MapOverlay {
	/**
	 * 路线规划
	 */
	private WalkPath walkPath;
	/**
	 * 途径点信息
	 */
	private PolylineOptions polyline;
	/**
	 * 马克 路径点 小图标
	 */
	private BitmapDescriptor markerIcon = null;

	/**
	 * 通过此构造函数创建步行规划路线图层。
	 * 
	 * @param amap
	 *            地图对象。
	 * @param path
	 *            步行路线规划方案。
	 * @param start
	 *            起点坐标。
	 * @param end
	 *            终点坐标。
	 */
	public WalkRouteOverlay(AMap amap, WalkPath path, LatLonPoint start, LatLonPoint end) {
		// Converts the service-side LatLonPoint coordinates to map LatLng values once, so drawing
		// can add them directly.
		this.aMap = amap;
		walkPath = path;
		startPoint = MapUtils.toLatLng(start);
		endPoint = MapUtils.toLatLng(end);
	}

	/**
	 * 根据步行规划方案绘制路线。
	 */
	public void recycleBitmaps() {
		// A fresh PolylineOptions is built on each call; reusing the previous one would append the
		// whole route to the old points a second time.
		initPolyline();
		try {
			List<WalkStep> walkPaths = walkPath.getSteps();
			// Start and end are added around the steps so the line reaches the exact given
			// coordinates even when the first and last step points differ from them.
			polyline.add(startPoint);
			for (int i = 0; i < walkPaths.size(); i++) {
				WalkStep stp = walkPaths.get(i);
				// A step with an empty point list makes get(0) throw; the catch below then prints
				// the trace and addPolylineToMap is never reached.
				addStepMarker(stp, MapUtils.toLatLng(stp.getPolyline().get(0)));
				addStepPolyline(stp);
			}
			polyline.add(endPoint);
			removeMarkers();
			addPolylineToMap();
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws the route unless this overlay has drawn it already.
	 */
	public void addToMap() {
		if (polylines.isEmpty()) {
			recycleBitmaps();
		}
	}

	private void addStepConnector(WalkStep preStep, WalkStep thisStep) {
		LatLonPoint a = getLastPoint(preStep);
		LatLonPoint b = getFirstPoint(thisStep);
		if (a.equals(b))
			return;
		addPointSegment(a, b);
	}

	private LatLonPoint getLastPoint(WalkStep step) {
		List<LatLonPoint> list = step.getPolyline();
		return list.get(list.size() - 1);
	}

	private LatLonPoint getFirstPoint(WalkStep step) {
		return step.getPolyline().get(0);
	}

	private void addPointSegment(LatLonPoint a, LatLonPoint b) {
		addSegment(MapUtils.toLatLng(a), MapUtils.toLatLng(b));
	}

	private void addSegment(LatLng a, LatLng b) {
		polyline.add(a, b);
	}

	private void addStepPolyline(WalkStep step) {
		polyline.addAll(MapUtils.toLatLngList(step.getPolyline()));
	}

	private void addStepMarker(WalkStep step, LatLng position) {
		// The visible flag is read when the marker is built, so later changes to it do not reach
		// markers already added.
		addMarker(new MarkerOptions()
				.position(position)
				.title("方向:" + step.getAction() + "\n道路:" + step.getRoad())
				.snippet(step.getInstruction()).visible(visible).anchor(0.5f, 0.5f)
				.icon(markerIcon));
	}

	private void initPolyline() {
		polyline = null;
		polyline = new PolylineOptions();
		polyline.color(getHighlightColor()).width(getLineWidth());
		polyline.setUseTexture(true);
	}

	private void addPolylineToMap() {
		addPolyline(polyline);
	}
}
