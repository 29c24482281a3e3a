/*
 * Runnable that hands one overlay item Bundle to the native map, but only while the map reports
 * available and its layer read lock is held.
 */
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

class AddOverlayItemTask implements Runnable {
    final NABaseMap map;
    final Bundle bundle;

    AddOverlayItemTask(NABaseMap map, Bundle bundle) {
        this.map = map;
        this.bundle = bundle;
    }

    public void run() {
        if (this.map.isAvailable()) {
            boolean locked = false;
            try {
                // Waits at most 2000 ms; on timeout the item is dropped, and because locked is
                // still false, finally skips the unlock.
                locked = this.map.layerLock.readLock().tryLock(2000L, TimeUnit.MILLISECONDS);
                if (locked) {
                    this.map.nativeAddOneOverlayItem(this.map.nativeHandle, this.bundle);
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
