/*
 * Runnable that sends one overlay item update Bundle to the native map, but only while the map
 * reports available and the layer read lock is obtained within 2000 ms.
 */
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

class UpdateOverlayItemTask implements Runnable {
    final NABaseMap map;
    final Bundle bundle;

    UpdateOverlayItemTask(NABaseMap map, Bundle bundle) {
        this.map = map;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (this.map.isAvailable()) {
            boolean locked = false;
            try {
                locked = this.map.layerLock.readLock().tryLock(2000L, TimeUnit.MILLISECONDS);
                if (locked) {
                    this.map.nativeUpdateOneOverlayItem(this.map.nativeHandle, this.bundle);
                }
            } catch (Exception e) {
                // Exceptions are swallowed, so a failed update is not reported to the caller of
                // run.
                return;
            } finally {
                if (locked) {
                    this.map.layerLock.readLock().unlock();
                }

            }

        }
    }
}
