/*
 * Runnable that sets visibility for the layers at a native address under the layer read lock,
 * taken with a 2000 ms limit; it has no isAvailable check.
 */
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.TimeUnit;

class ShowLayersTask implements Runnable {
    final NABaseMap map;
    final long address;
    final boolean visible;

    ShowLayersTask(NABaseMap map, long address, boolean visible) {
        this.map = map;
        this.address = address;
        this.visible = visible;
    }

    @Override
    public void run() {
        boolean locked = false;
        try {
            locked = this.map.layerLock.readLock().tryLock(2000L, TimeUnit.MILLISECONDS);
            // Skipped when the layer at the address has been removed.
            if (locked && !this.map.isLayerRemoved(this.address)) {
                this.map.nativeShowLayers(this.map.nativeHandle, this.address, this.visible);
            }
        } catch (Exception e) {
            // Interruption while waiting, or a failure in the native call, ends the run without
            // rethrowing; finally still releases a lock that was obtained.
            return;
        } finally {
            if (locked) {
                this.map.layerLock.readLock().unlock();
            }

        }
    }
}
