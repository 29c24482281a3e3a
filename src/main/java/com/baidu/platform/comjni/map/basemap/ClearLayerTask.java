/*
 * Clears one layer in the native map while holding the read side of layerLock, waiting up to two
 * seconds for it. Layers already marked as removed are skipped. The removal check and the native
 * call share one lock hold, so RemoveLayerTask cannot run between them.
 */
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.TimeUnit;

class ClearLayerTask implements Runnable {

    final long layerId;
    final NABaseMap map;

    ClearLayerTask(NABaseMap baseMap, long j) {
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
                    this.map.nativeClearLayer(this.map.nativeHandle, layerId);
                }
            }
            if (!readLockResult) {
                return;
            }

            this.map.layerLock.readLock().unlock();
        } catch (Exception e) {
            // Reached on a failure inside the locked section: the lock is released and the
            // exception goes no further.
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
