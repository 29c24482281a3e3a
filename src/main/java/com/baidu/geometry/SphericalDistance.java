/*
 * Returns the distance between two points through library conversion and distance calls. A value
 * of -1 means a point was null or its conversion failed.
 */
package com.baidu.geometry;

import com.baidu.mapapi.model.LatLng;

public class SphericalDistance {
	public static double getDistance(LatLng point1, LatLng point2) {
		if ((point1 == null) || (point2 == null)) {
			return -1.0D;
		}
		com.baidu.g.c.f.c_2 startPoint = com.baidu.mapapi.model.a.b(point1);
		com.baidu.g.c.f.c_2 endPoint = com.baidu.mapapi.model.a.b(point2);
		if ((startPoint == null) || (endPoint == null)) {
			return -1.0D;
		}
		return com.baidu.mapapi.model.a.a(startPoint, endPoint);
	}
}
