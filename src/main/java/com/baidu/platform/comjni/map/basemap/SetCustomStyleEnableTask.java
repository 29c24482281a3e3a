/*
 * Turns custom styling on or off in the native map by way of a guarded path. The task skips if the
 * map is unavailable, then waits up to 2000 ms for the read lock. It calls native code only when
 * the handle is nonzero.
 */
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.TimeUnit;

class SetCustomStyleEnableTask implements Runnable {

    final boolean enable;
    final NABaseMap map;

    SetCustomStyleEnableTask(NABaseMap baseMap, boolean z) {
        this.map = baseMap;
        this.enable = z;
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
                if (this.map.nativeHandle != 0) {
                    this.map.nativeSetCustomStyleEnable(this.map.nativeHandle, enable);
                }
            }
            if (!readLockResult) {
                return;
            }

            // The early return above ensures a lock that was never acquired is never released
            // here.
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
