/*
 * Removes overlay items in a batch. A single read-lock hold, with up to two seconds of waiting,
 * covers every bundle. The map's released flag is checked before each native call, so a release
 * partway through stops the remaining removals. Availability is checked once, before locking.
 */
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

class RemoveOverlayItemsTask implements Runnable {

    final Bundle[] bundles;
    final NABaseMap map;

    RemoveOverlayItemsTask(NABaseMap baseMap, Bundle[] bundleArr) {
        this.map = baseMap;
        this.bundles = bundleArr;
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

                Bundle[] bundleArr = this.bundles;
                // Bundles are removed in array order; an empty array takes and releases the lock
                // without any native call.
                for (Bundle bundle : bundleArr) {
                    // Stop early once the map has been released
                    if (map.released) {
                        break;
                    }
                    map.nativeRemoveOneOverlayItem(map.nativeHandle, bundle);
                }

            }

            if (!readLockResult) {
                return;
            }
            map.layerLock.readLock().unlock();
        } catch (Exception e) {
            if (readLockResult) {
                map.layerLock.readLock().unlock();
                return;
            }
        } catch (Throwable th) {
            if (readLockResult) {
                map.layerLock.readLock().unlock();
            }

            // Throwables that are not Exceptions, such as Errors, propagate after the lock is
            // released.
            throw th;
        }
    }
}
