/*
 * Removes a layer from the native map under the exclusive write side of layerLock. That lock waits
 * for in-flight read-side tasks to finish and blocks new ones meanwhile. If it is not taken within
 * 2000 ms, the layer is neither recorded nor removed.
 */
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.TimeUnit;

class RemoveLayerTask implements Runnable {

    final long layerId;
    final NABaseMap map;

    RemoveLayerTask(NABaseMap baseMap, long j) {
        this.map = baseMap;
        this.layerId = j;
    }

    @Override
    public void run() {
        boolean writeLockResult = false;

        try {
            writeLockResult = this.map.layerLock.writeLock().tryLock(2000, TimeUnit.MILLISECONDS);

            if (writeLockResult) {
                // Remember the layer as removed so later tasks skip it
                this.map.removedLayerIds.add(layerId);
                // Because the id was recorded first, later checks of isLayerRemoved see it even if
                // this native call throws.
                this.map.nativeRemoveLayer(this.map.nativeHandle, layerId);
            }
            if (!writeLockResult) {
                return;
            }

            this.map.layerLock.writeLock().unlock();
        } catch (Exception e) {
            if (writeLockResult) {
                this.map.layerLock.writeLock().unlock();
                return;
            }
        } catch (Throwable th) {
            if (writeLockResult) {
                this.map.layerLock.writeLock().unlock();
            }

            throw th;
        }
    }
}
