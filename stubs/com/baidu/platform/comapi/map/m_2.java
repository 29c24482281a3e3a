// Stand-in for the map SDK's map view (minified com.baidu.platform.comapi.map.m): holds its base map and the layers added to it.
package com.baidu.platform.comapi.map;

import com.baidu.f.a.overlay.OverlayLayer;
import com.baidu.mapsdk.core.map.BaseMap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class m_2 {
    private final BaseMap baseMap = new BaseMap();
    public final List<OverlayLayer> layers = new CopyOnWriteArrayList<>();

    public BaseMap getBaseMap() {
        return baseMap;
    }

    /** Adds the layer. */
    public void b(OverlayLayer layer) {
        layers.add(layer);
    }

    /** Removes the layer. */
    public void a(OverlayLayer layer) {
        layers.remove(layer);
    }
}
