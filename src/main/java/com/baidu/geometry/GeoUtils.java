/*
 * Computes areas from map points. A rectangle is measured from two opposite corners with
 * SphericalDistance. A polygon uses a shoelace sum over vertices projected to a plane.
 */
package com.baidu.geometry;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class GeoUtils {
	public static double calculateRectangleArea(LatLng startPoint, LatLng endPoint) {
		double rectangleArea = 0.0D;
		com.baidu.mapapi.model.LatLng auxiliaryPoint = null;
		if ((startPoint != null) && (endPoint != null)) {
			// The extra corner takes the start latitude and the end longitude, so width runs along
			// the start latitude and height along the start meridian.
			auxiliaryPoint = new com.baidu.mapapi.model.LatLng(startPoint.latitude, endPoint.longitude);
			double width = SphericalDistance.getDistance(auxiliaryPoint, endPoint);
			double height = SphericalDistance.getDistance(startPoint, auxiliaryPoint);
			// A rectangle with a zero-length side returns 0.
			if ((width != 0.0D) && (height != 0.0D)) {
				rectangleArea = width * height;
			}
		}
		return rectangleArea;
	}

	public static double calculatePolygonArea(List<LatLng> points) {
		double area = 0.0D;
		if ((points == null) || (points.size() < 3)) {
			return 0.0D;
		}
		int pointCount = points.size();
		// Shoelace formula on coordinates projected to metres
		for (int i = 0; i < pointCount; i++) {
			com.baidu.mapapi.model.LatLng currentPoint = points.get(i);
			// The modulo joins the last vertex back to the first, so callers need not repeat the
			// first point.
			com.baidu.mapapi.model.LatLng nextPoint = points.get((i + 1) % pointCount);

			double x1 = 111319.49079327358D * currentPoint.longitude
					* Math.cos(currentPoint.latitude * 0.017453292519943295D);
			double y1 = 111319.49079327358D * currentPoint.latitude;
			double x2 = 111319.49079327358D * nextPoint.longitude
					* Math.cos(nextPoint.latitude * 0.017453292519943295D);
			double y2 = 111319.49079327358D * nextPoint.latitude;

			area += x1 * y2 - x2 * y1;
		}
		area /= 2.0D;

		// Abs makes the result the same for either winding order, and the float cast rounds it
		// before it widens back to double.
		return (float) Math.abs(area);
	}
}
