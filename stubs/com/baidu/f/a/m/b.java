// Stand-in for the map SDK's conversion to its own latitude/longitude system (minified com.baidu.f.a.m.b): the point
// given is already in that system, so it is handed back as a new LatLng.
package com.baidu.f.a.m;

import com.baidu.mapapi.model.LatLng;

public class b {
    public static LatLng a(LatLng p) {
        return new LatLng(p.latitude, p.longitude);
    }
}
