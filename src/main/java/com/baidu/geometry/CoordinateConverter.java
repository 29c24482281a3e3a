/*
 * Converts one coordinate through a small builder: the setters store the point and the source type
 * and return this for chaining, and convert() chooses a private routine by type. A missing point
 * yields null, and a missing type is treated as GPS. The GPS, COMMON and BD09MC routines all go
 * through one shared helper, while BD09LL passes the point to a separate library call.
 */
package com.baidu.geometry;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
	private LatLng sourceCoord;
	private CoordType coordType;

	private static LatLng convertFromGps(LatLng sourceLatLng) {
		return buildLatLng(sourceLatLng, "");
	}

	private static LatLng convertFromCommon(LatLng sourceLatLng) {
		return buildLatLng(sourceLatLng, "");
	}

	private static LatLng convertToBd09mc(LatLng sourceLatLng) {
		return buildLatLng(sourceLatLng, "");
	}

	private static LatLng convertToBd09ll(LatLng sourceLatLng) {
		if (sourceLatLng == null) {
			return null;
		}
		return com.baidu.f.a.m.b.a(sourceLatLng);
	}

	public CoordinateConverter setSourceCoord(LatLng paramLatLng) {
		this.sourceCoord = paramLatLng;
		return this;
	}

	public CoordinateConverter setCoordType(CoordType paramCoordType) {
		this.coordType = paramCoordType;
		return this;
	}

	public LatLng convert() {
		if (this.sourceCoord == null) {
			return null;
		}
		// The default is written into the field, so later convert() calls on this instance keep
		// using GPS.
		if (this.coordType == null) {
			this.coordType = CoordType.GPS;
		}
		switch (this.coordType) {
		case COMMON:
			return convertFromCommon(this.sourceCoord);
		case GPS:
			return convertFromGps(this.sourceCoord);
		case BD09LL:
			return convertToBd09ll(this.sourceCoord);
		case BD09MC:
			return convertToBd09mc(this.sourceCoord);
		}
		return null;
	}

	private static LatLng buildLatLng(LatLng sample, String factor) {
		if (sample == null) {
			return null;
		}
		// The point is passed longitude first, with each value narrowed to float.
		return com.baidu.mapapi.model.a.a((float) sample.longitude, (float) sample.latitude, factor);
	}

	public static enum CoordType {
		GPS, COMMON, BD09LL, BD09MC;
	}
}
