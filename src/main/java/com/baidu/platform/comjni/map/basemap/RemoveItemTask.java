/*
 * Runnable that removes one item's data from the native map under the layer read lock, unless the
 * map reports the item's layer as removed; it has no isAvailable check.
 */
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

class RemoveItemTask implements Runnable {
    final NABaseMap map;
    final Bundle bundle;

    RemoveItemTask(NABaseMap map, Bundle bundle) {
        this.map = map;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        boolean locked = false;
        try {
            locked = this.map.layerLock.readLock().tryLock(2000L, TimeUnit.MILLISECONDS);
            if (locked) {
                if (this.bundle != null) {
                    // A bundle lacking itemaddr yields 0, which is still checked; a null bundle
                    // skips the check and is passed straight to the native call.
                    long address = this.bundle.getLong("itemaddr", 0L);
                    if (this.map.isLayerRemoved(address)) {
                        return;
                    }
                }

                this.map.nativeRemoveItemData(this.map.nativeHandle, this.bundle);
            }
        } catch (Exception e) {
            return;
        } finally {
            if (locked) {
                this.map.layerLock.readLock().unlock();
            }

        }

    }
}
