// Stand-in for the map SDK's item layer callback type (engine side): an item layer that claims the events of a map handle.
package com.baidu.engine.map.layer.item;

import android.os.Bundle;

public interface ItemLayerCallback {
    boolean canHandle(long mapAddress);

    int handleEvent(Bundle mapEvent, long mapAddress, int layerId);
}
