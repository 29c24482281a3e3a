/*
 * Removes one overlay item, described by a bundle, from the native map under the read side of
 * layerLock. The task returns before locking if the map is unavailable. Unlike the layer tasks it
 * makes no removed-layer check, so the bundle goes straight to native code.
 */
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

class RemoveOverlayItemTask implements Runnable {

    final Bundle bundle;
    final NABaseMap map;

    RemoveOverlayItemTask(NABaseMap baseMap, Bundle bundle) {
        this.map = baseMap;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (!this.map.isAvailable()) {
            return;
        }

        boolean readLockResult = false;
        try {
            readLockResult = this.map.layerLock.readLock().tryLock(2000, TimeUnit.MILLISECONDS);

            if (readLockResult) {
                this.map.nativeRemoveOneOverlayItem(this.map.nativeHandle, this.bundle);
            }
            if (!readLockResult) {
                return;
            }

            // This is the normal-path release; the catch blocks repeat the release for failures
            // raised while the lock is held.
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
