// Stand-in for the map SDK's trace options (minified com.baidu.mapapi.map.a3.b): the points of a trace; f() builds
// the trace overlay from them.
package com.baidu.mapapi.map.a3;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class b {
    public final List<LatLng> points = new ArrayList<>();

    public c_2 f() {
        return new c_2(points);
    }
}
