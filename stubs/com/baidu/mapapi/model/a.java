// Stand-in for the map SDK's coordinate utility (minified com.baidu.mapapi.model.a): spherical Mercator projection of
// LatLng to map metres and back, LatLng to plain points, and the great-circle distance between two points, on a sphere
// of the equatorial radius 6378137 m. Conversion between coordinate systems needs the engine's native tables
// (JNITools); a point given with no system name is taken as it is.
package com.baidu.mapapi.model;

import com.baidu.g.c.f.c_2;
import com.baidu.mapsdkplatform.comjni.tools.JNITools;

public class a {
    private static final double R = 6378137.0;

    /** The point (x = longitude, y = latitude) in the named system, as a LatLng of the map's system. */
    public static LatLng a(float x, float y, String type) {
        double[] r = null;
        if ("wgs84".equals(type)) {
            r = JNITools.wgsToBaidu(y, x);
        } else if ("gcj02".equals(type)) {
            r = JNITools.gcjToBaidu(y, x);
        } else if ("bd09mc".equals(type)) {
            return a(new com.baidu.g.c.f.a(x, y));
        } else {
            return new LatLng(y, x);
        }
        return r == null ? null : new LatLng(r[0], r[1]);
    }

    /** LatLng to Mercator metres. */
    public static com.baidu.g.c.f.a a(LatLng p) {
        double x = R * Math.toRadians(p.longitude);
        double y = R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.latitude) / 2));
        return new com.baidu.g.c.f.a(x, y);
    }

    /** Mercator metres to LatLng. */
    public static LatLng a(com.baidu.g.c.f.a p) {
        double lon = Math.toDegrees(p.b() / R);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(p.d() / R)) - Math.PI / 2);
        return new LatLng(lat, lon);
    }

    /** LatLng to a plain point (x = longitude, y = latitude). */
    public static c_2 b(LatLng p) {
        return p == null ? null : new c_2(p.longitude, p.latitude);
    }

    /** Great-circle distance in metres between two plain points (haversine). */
    public static double a(c_2 p1, c_2 p2) {
        double lat1 = Math.toRadians(p1.e), lat2 = Math.toRadians(p2.e);
        double dLat = lat2 - lat1, dLon = Math.toRadians(p2.d - p1.d);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * R * Math.asin(Math.min(1, Math.sqrt(h)));
    }
}
