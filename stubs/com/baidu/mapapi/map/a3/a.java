// Stand-in for the map SDK's trace animation listener (minified com.baidu.mapapi.map.a3.a): progress in percent, the
// end of the animation, and the position reached.
package com.baidu.mapapi.map.a3;

import com.baidu.mapapi.model.LatLng;

public interface a {
    void a(int percent);

    void a();

    void a(LatLng position);
}
