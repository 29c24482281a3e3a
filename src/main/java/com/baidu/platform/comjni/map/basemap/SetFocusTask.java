/*
 * Sets or clears focus on one item in a layer by passing the layer id, item id, focus flag and
 * options bundle to native code. The call runs under the read side of layerLock, and only if the
 * layer has not been marked as removed.
 */
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import java.util.concurrent.TimeUnit;

class SetFocusTask implements Runnable {

    final long itemId;
    final Bundle options;
    final NABaseMap map;
    final long layerId;
    final boolean focused;

    /**
     * The layer id comes first and the item id second; both are plain longs, so swapping the
     * arguments would compile but target the wrong ids.
     */
    SetFocusTask(NABaseMap baseMap, long j, long j2, boolean z, Bundle bundle) {
        this.map = baseMap;
        this.layerId = j;
        this.itemId = j2;
        this.focused = z;
        this.options = bundle;
    }

    @Override
    public void run() {
        boolean readLockResult = false;
        try {
            readLockResult = this.map.layerLock.readLock().tryLock(2000, TimeUnit.MILLISECONDS);

            if (readLockResult) {
                // Only the layer is checked; the item id goes to native code without any check on
                // the Java side.
                if (!this.map.isLayerRemoved(layerId)) {
                    this.map.nativeSetFocus(this.map.nativeHandle, layerId, itemId, focused, options);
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
