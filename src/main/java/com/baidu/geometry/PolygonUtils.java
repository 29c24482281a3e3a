/*
 * Tests and searches points against shapes made of map coordinates. The radius test and the edge
 * search measure with SphericalDistance. The edge search projects the query onto each consecutive
 * pair of boundary points and falls back to an endpoint when the projection misses the segment.
 * The path search copies the points into c_2 values, clamps the target onto each segment and keeps
 * the closest result by planar distance. Point-in-polygon uses ray casting on the raw coordinates.
 */
package com.baidu.geometry;

import com.baidu.g.c.f.c_2;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PolygonUtils {
	public static boolean isWithinDistance(LatLng epicenter, int radius, LatLng location) {
		// A radius of 0 returns false even when the two points coincide.
		if ((epicenter == null) || (radius == 0) || (location == null)) {
			return false;
		}
		// The test is inclusive, so a distance exactly equal to the radius counts as within.
		return !(SphericalDistance.getDistance(epicenter, location) > radius);
	}

	public static LatLng getNearestEdgePoint(List<LatLng> boundary, LatLng query) {
		if ((boundary == null) || (boundary.size() == 0) || (query == null)) {
			return null;
		}
		LatLng nearest = null;
		// Stopping at size - 1 makes only consecutive pairs into edges, and the last point is not
		// joined back to the first. A one-point boundary never enters the loop and returns null.
		for (int i = 0; i < boundary.size() - 1; i++) {
			LatLng candidate = projectPointOnLine(boundary.get(i), boundary.get(i + 1), query);
			// Fall back to the closer endpoint when the projection lies outside the segment
			if ((!((candidate.latitude - boundary.get(i).latitude) * (candidate.latitude - boundary.get(i + 1).latitude) <= 0.0D)
					|| !((candidate.longitude - boundary.get(i).longitude) * (candidate.longitude - boundary.get(i + 1).longitude) <= 0.0D))) {
				// When both endpoints are equally distant, the strict comparison picks the second
				// one.
				candidate = SphericalDistance.getDistance(query, boundary.get(i)) < SphericalDistance
						.getDistance(query,
								boundary.get(i + 1)) ? boundary.get(i) : boundary
								.get(i + 1);
			}
			if ((nearest == null)
					|| (SphericalDistance.getDistance(query, candidate) < SphericalDistance.getDistance(query, nearest))) {
				nearest = candidate;
			}
		}
		return nearest;
	}

	public static boolean containsPoint(List<LatLng> polygonPoints, LatLng ptLatLng) {
		if ((polygonPoints == null) || (polygonPoints.size() == 0) || (ptLatLng == null)) {
			return false;
		}
		// A point exactly equal to a vertex counts as inside before any crossing is counted.
		for (int i = 0; i < polygonPoints.size(); i++) {
			if ((ptLatLng.longitude == polygonPoints.get(i).longitude)
					&& (ptLatLng.latitude == polygonPoints.get(i).latitude)) {
				return true;
			}
		}
		// Ray casting: count edge crossings to the left of the point
		boolean inside = false;
		int polyCorners = polygonPoints.size();
		for (int i = 0; i < polyCorners; i++) {
			LatLng current = polygonPoints.get(i);
			LatLng next = polygonPoints.get((i + 1) % polyCorners);
			// Horizontal edges are skipped. The half-open latitude range counts a vertex shared by
			// two edges once, not twice.
			if ((current.latitude != next.latitude)
					&& (ptLatLng.latitude >= Math.min(current.latitude, next.latitude))
					&& (ptLatLng.latitude < Math.max(current.latitude, next.latitude))) {
				// Finds the longitude where the edge crosses the point's latitude by linear
				// interpolation between its ends.
				double xIntersection = (ptLatLng.latitude - current.latitude) * (next.longitude - current.longitude)
						/ (next.latitude - current.latitude) + current.longitude;
				// A point lying exactly on an edge counts as inside.
				if (xIntersection == ptLatLng.longitude) {
					return true;
				}
				if (xIntersection < ptLatLng.longitude) {
					inside = !inside;
				}
			}
		}
		return inside;
	}

	public static LatLng getNearestPointOnPath(List<LatLng> pathPoints, LatLng targetPt) {
		if ((pathPoints == null) || (pathPoints.size() == 0) || (targetPt == null)) {
			return null;
		}
		List<c_2> dstPts = new ArrayList<>();
		Iterator<LatLng> iterator = pathPoints.iterator();
		while ((iterator != null) && (iterator.hasNext())) {
			LatLng ll = iterator.next();
			dstPts.add(new c_2(ll.longitude, ll.latitude));
			// An exact match returns that path point at once, before the remaining points are
			// copied.
			if (ll.equals(targetPt)) {
				return ll;
			}
		}
		c_2 ULatLng = new c_2(targetPt.longitude, targetPt.latitude);
		c_2 temp = nearestPointOnPolyline(dstPts, ULatLng);
		if (temp != null) {
			return new LatLng(temp.e, temp.d);
		}
		return null;
	}

	private static c_2 nearestPointOnPolyline(List<c_2> pts, c_2 targetPt) {
		if ((pts == null) || (targetPt == null) || (pts.size() == 0)) {
			return null;
		}
		// A single point has no segment, so a one-point path that doesn't equal the target gives
		// null.
		if (pts.size() < 2) {
			return null;
		}
		c_2 lastPoint = pts.get(0);
		c_2 currPoint = null;
		c_2 nearestPointOnSegment = null;
		for (int i = 1; i < pts.size(); i++) {
			currPoint = pts.get(i);
			// If the target equals a segment's start point or the final point, the search ends and
			// returns the target itself.
			if ((i == pts.size() - 1) && (currPoint.equals(targetPt))) {
				nearestPointOnSegment = targetPt;
				break;
			}
			if (lastPoint.equals(targetPt)) {
				nearestPointOnSegment = targetPt;
				break;
			}
			c_2 candidate = closestPointOnSegment(targetPt.d, targetPt.e, lastPoint.d, lastPoint.e,
					currPoint.d, currPoint.e);
			// Distances here are planar over the raw coordinate values, not spherical.
			if ((nearestPointOnSegment == null) || (Math.hypot(candidate.d - targetPt.d, candidate.e - targetPt.e)
					< Math.hypot(nearestPointOnSegment.d - targetPt.d, nearestPointOnSegment.e - targetPt.e))) {
				nearestPointOnSegment = candidate;
			}
			lastPoint = currPoint;
		}
		return nearestPointOnSegment;
	}

	/**
	 * nr is the dot product of the point offset with the segment, and mod is the squared segment
	 * length. Once both clamps pass, t = nr / mod lies strictly between 0 and 1. Example: point
	 * (1,1) on segment (0,0)-(2,0) gives nr = 2, mod = 4 and t = 0.5, so the result is (1,0). A
	 * zero-length segment gives nr = 0 and returns its start.
	 */
	private static c_2 closestPointOnSegment(double mX, double mY, double x1, double y1, double x2, double y2) {
		double nr = (mX - x1) * (x2 - x1) + (mY - y1) * (y2 - y1);
		if (nr <= 0.0D) {
			return new c_2(x1, y1);
		}
		double mod = (x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1);
		if (nr >= mod) {
			return new c_2(x2, y2);
		}
		double t = nr / mod;
		return new c_2(x1 + (x2 - x1) * t, y1 + (y2 - y1) * t);
	}

	/**
	 * Unlike closestPointOnSegment, the position along the line is not clamped here. The result
	 * may lie past either endpoint, and getNearestEdgePoint checks for that case.
	 */
	private static LatLng projectPointOnLine(LatLng linestartPos, LatLng lineendPos, LatLng targetPos) {
		com.baidu.g.c.f.a startPos = com.baidu.mapapi.model.a.a(linestartPos);
		com.baidu.g.c.f.a endPos = com.baidu.mapapi.model.a.a(lineendPos);
		com.baidu.g.c.f.a tarPos = com.baidu.mapapi.model.a.a(targetPos);
		double startEndDistance = Math.sqrt(
				(endPos.d() - startPos.d()) * (endPos.d() - startPos.d())
						+ (endPos.b() - startPos.b()) * (endPos.b() - startPos.b()));
		// tfVal is the dot product divided by the squared line length, giving the projection's
		// position along the line. A value of 0 is the start and 1 is the end.
		double tfVal = ((endPos.d() - startPos.d()) * (tarPos.d() - startPos.d()) + (endPos.b() - startPos.b())
				* (tarPos.b() - startPos.b()))
				/ (startEndDistance * startEndDistance);
		double projLatitude = startPos.d() + (endPos.d() - startPos.d()) * tfVal;
		double projLongitude = startPos.b() + (endPos.b() - startPos.b()) * tfVal;
		return com.baidu.mapapi.model.a.a(new com.baidu.g.c.f.a(projLongitude, projLatitude));
	}
}
