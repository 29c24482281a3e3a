// Stand-in for the map SDK's layer callback type (engine side): a layer that claims the events of a map handle.
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

public interface LayerCallback {
    boolean canHandle(long mapAddress);

    int handleEvent(Bundle mapEvent, long mapAddress, int layerId);
}
