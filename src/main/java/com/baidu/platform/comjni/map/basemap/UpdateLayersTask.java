/*
 * Asks native code to update one layer by id while holding the read side of layerLock, skipping
 * layers already recorded as removed. Several read-side tasks can hold the lock at once; only
 * RemoveLayerTask's write lock excludes them.
 */
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.TimeUnit;

class UpdateLayersTask implements Runnable {

    final long layerId;
    final NABaseMap map;

    UpdateLayersTask(NABaseMap baseMap, long j) {
        this.map = baseMap;
        this.layerId = j;
    }

    @Override
    public void run() {
        boolean readLockResult = false;
        try {
            readLockResult = this.map.layerLock.readLock().tryLock(2000, TimeUnit.MILLISECONDS);

            if (readLockResult) {
                if (!this.map.isLayerRemoved(layerId)) {
                    this.map.nativeUpdateLayers(this.map.nativeHandle, layerId);
                }
            }
            if (!readLockResult) {
                return;
            }

            this.map.layerLock.readLock().unlock();
        } catch (Exception e) {
            // If the exception came from the lock wait itself, such as an interrupt, the flag is
            // still false: nothing is released and the exception is dropped.
            if (readLockResult) {
                this.map.layerLock.readLock().unlock();
                return;
            }
        } catch (Throwable th) {
            if (readLockResult) {
                this.map.layerLock.readLock().unlock();
            }

            throw th;
        }
    }
}
