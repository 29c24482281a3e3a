/*
 * Runnable that adds a batch of overlay item Bundles in one native call, gated like the
 * single-item add by availability and a bounded read-lock wait.
 */
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

class AddOverlayItemsTask implements Runnable {
    final NABaseMap map;
    final Bundle[] bundles;
    final int index;

    AddOverlayItemsTask(NABaseMap map, Bundle[] bundles, int length) {
        this.map = map;
        this.bundles = bundles;
        // The constructor's length argument is kept as index and passed unchanged as the native
        // call's third argument.
        this.index = length;
    }

    public void run() {
        if (this.map.isAvailable()) {
            boolean locked = false;
            try {
                locked = this.map.layerLock.readLock().tryLock(2000L, TimeUnit.MILLISECONDS);
                if (locked) {
                    this.map.nativeAddOverlayItems(this.map.nativeHandle, this.bundles, this.index);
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
}
