/*
 * Switches the native map from one layer to another, passing both ids while holding the read side
 * of layerLock. Neither layer may be marked as removed. If either one is, the whole switch is
 * skipped.
 */
package com.baidu.platform.comjni.map.basemap;

import java.util.concurrent.TimeUnit;

class SwitchLayerTask implements Runnable {

    final NABaseMap map;
    final long oldLayerId;
    final long newLayerId;

    SwitchLayerTask(NABaseMap baseMap, long j, long j2) {
        this.map = baseMap;
        this.oldLayerId = j;
        this.newLayerId = j2;
    }

    @Override
    public void run() {
        boolean readLockResult = false;
        try {
            readLockResult = this.map.layerLock.readLock().tryLock(2000, TimeUnit.MILLISECONDS);

            if (readLockResult) {
                // For example, if old id 5 is live but new id 7 has been removed, the inner test
                // fails and no native call is made.
                if (!this.map.isLayerRemoved(oldLayerId)) {
                    if (!this.map.isLayerRemoved(newLayerId)) {
                        this.map.nativeSwitchLayer(this.map.nativeHandle, oldLayerId, newLayerId);
                    }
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
