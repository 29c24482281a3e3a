/*
 * Loads a custom style into the native map from a name and a path. It acts only while the map
 * reports itself available and the native handle is nonzero. The two checks bracket the lock:
 * availability is checked before waiting, and the handle after the read lock is held.
 */
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.TimeUnit;

class InitCustomStyleTask implements Runnable {

    final NABaseMap map;
    final String stylePath;
    final String styleName;

    /**
     * The first argument becomes styleName and the second becomes stylePath; the native call
     * receives them in that same order.
     */
    InitCustomStyleTask(NABaseMap baseMap, String str, String str2) {
        this.map = baseMap;
        this.styleName = str;
        this.stylePath = str2;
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
                // With a zero handle there is no native map to act on, so the call is skipped, but
                // the lock is still released below.
                if (this.map.nativeHandle != 0) {
                    this.map.nativeInitCustomStyle(this.map.nativeHandle, this.styleName, this.stylePath);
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
