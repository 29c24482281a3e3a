// Stand-in for the map SDK's base map (com.baidu.mapsdk.core.map.BaseMap), the engine's drawing map: only its type is
// used here.
package com.baidu.mapsdk.core.map;

public class BaseMap {
}
