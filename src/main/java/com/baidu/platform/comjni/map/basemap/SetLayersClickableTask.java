/*
 * Passes a clickable flag for one layer to native code under the read side of layerLock, skipping
 * layers already recorded as removed. If waiting for the lock takes longer than 2000 ms, the
 * change is dropped silently.
 */
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.TimeUnit;

class SetLayersClickableTask implements Runnable {

    final boolean clickable;
    final long layerId;
    final NABaseMap map;

    SetLayersClickableTask(NABaseMap baseMap, long j, boolean z) {
        this.map = baseMap;
        this.layerId = j;
        this.clickable = z;
    }

    @Override
    public void run() {
        boolean readLockResult = false;
        try {
            readLockResult = this.map.layerLock.readLock().tryLock(2000, TimeUnit.MILLISECONDS);

            if (readLockResult) {
                // RemoveLayerTask adds to the removed set only while holding the write lock, so
                // the set cannot change between this test and the native call.
                if (!this.map.isLayerRemoved(layerId)) {
                    this.map.nativeSetLayersClickable(this.map.nativeHandle, layerId, clickable);
                }
            }
            if (!readLockResult) {
                return;
            }

            this.map.layerLock.readLock().unlock();
        } catch (Exception e) {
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
