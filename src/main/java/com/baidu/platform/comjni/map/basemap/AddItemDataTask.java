/*
 * Hands an item bundle to the native map while holding the read side of the map's layerLock. It
 * therefore runs alongside other read-side tasks but never while RemoveLayerTask holds the write
 * lock. If the lock is not obtained within 2000 ms, the item is dropped without any error.
 */
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

class AddItemDataTask implements Runnable {

    final NABaseMap map;
    final Bundle bundle;
    final boolean update;

    AddItemDataTask(NABaseMap baseMap, Bundle bundle, boolean z) {
        this.map = baseMap;
        this.bundle = bundle;
        this.update = z;
    }

    @Override
    public void run() {
        boolean readLockResult = false;

        try {
            // An interrupt during this wait lands in the Exception handler with the flag still
            // false, so nothing is unlocked and the task ends quietly.
            readLockResult = this.map.layerLock.readLock().tryLock(2000, TimeUnit.MILLISECONDS);

            if (readLockResult) {
                if (bundle != null) {
                    // Skip items whose layer has already been removed
                    long itemaddr = bundle.getLong("itemaddr", 0);
                    if (!this.map.isLayerRemoved(itemaddr)) {
                        this.map.nativeAddItemData(this.map.nativeHandle, this.bundle, this.update);
                    }
                } else {
                    // A null bundle skips the removed-layer check and is still passed to the
                    // native call as is.
                    this.map.nativeAddItemData(this.map.nativeHandle, this.bundle, this.update);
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
