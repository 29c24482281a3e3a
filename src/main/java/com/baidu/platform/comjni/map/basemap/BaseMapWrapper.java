/*
 * Wraps one NABaseMap, made in the constructor, and forwards most calls to it, while tracking a
 * native handle that create or createHandle sets and unbind or dispose resets to 0. A fair
 * read-write lock puts those handle changes under the write lock and puts a subset of calls under
 * the read lock, such as refresh, redraw, onPause, onResume, updateFrame and the surface setters.
 * Those calls therefore cannot overlap the making or destroying of the native map. Many methods
 * act only while the handle is non-zero, so create or createHandle must run first.
 */
package com.baidu.platform.comjni.map.basemap;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;

import com.baidu.engine.map.layer.item.ItemLayerCallback;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class BaseMapWrapper {
    /**
     * 0 means no native map is bound; methods gated on it return false, 0 or null, or do nothing,
     * while it is 0. addTileOverlay, updateSdkTile and cleanTileCache pass its value to native
     * calls as is.
     */
    private long nativeHandle;
    private NABaseMap baseMap;
    /**
     * Fair mode (true) hands the lock to waiting threads roughly in arrival order, so a pending
     * create or dispose is not starved by a steady stream of read-locked calls.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock(true);

    /**
     * nativeHandle starts at 0, so handle-gated calls are inert until create or createHandle runs,
     * although the NABaseMap object itself exists from here on.
     */
    public BaseMapWrapper() {
        nativeHandle = 0;
        baseMap = null;
        baseMap = new NABaseMap();
    }

    /**
     * Skipped while no handle is bound; unlike onPause, it takes no lock.
     */
    public void pause() {
        if (nativeHandle != 0)
        baseMap.pause();
    }

    public boolean isRunning() {
        return baseMap.isRunning();
    }

    /**
     * Any Throwable from the native side, Errors included, is turned into false instead of
     * reaching the caller.
     */
    public boolean isValid() {
        try {
            return baseMap.isValid();
        } catch (Throwable e) {
            return false;
        }
    }

    public void start() {
        baseMap.start();
    }

    public void release() {
        // Leaves nativeHandle and the lock untouched; only unbind and dispose reset the handle.
        baseMap.release();
    }

    public void clearData() {
        baseMap.clearData();
    }

    public void stop() {
        baseMap.stop();
    }

    public boolean isReady() {
        return baseMap.isReady();
    }

    public boolean isLoaded() {
        return baseMap.isLoaded();
    }

    /**
     * Returns false rather than calling through when baseMap is null; getRotation and getMapStatus
     * follow the same pattern, returning 0 and null.
     */
    public boolean isAnimating() {
        return this.baseMap == null ? false : this.baseMap.isAnimating();
    }

    public int getZoomLevel() {
        return this.baseMap.getZoomLevel();
    }

    public int getRotation() {
        return this.baseMap == null ? 0 : this.baseMap.getRotation();
    }

    public int getOverlayCount() {
        return this.baseMap.getOverlayCount();
    }

    public Bundle getMapStatus() {
        return this.baseMap == null ? null : this.baseMap.getMapStatus();
    }

    public int getVersion() {
        return this.baseMap.getVersion();
    }

    /**
     * Allocates a new 16-element array on each call and lets baseMap fill it, so the caller owns
     * the result; returns null when baseMap is null. getInverseMatrix works the same way.
     */
    public float[] getMatrix() {
        if (this.baseMap == null) {
            return null;
        } else {
            float[] matrix = new float[16];
            this.baseMap.getMatrix(matrix);
            return matrix;
        }
    }

    public int getScale() {
        return this.baseMap.getScale();
    }

    public float[] getInverseMatrix() {
        if (this.baseMap == null) {
            return null;
        } else {
            float[] matrix = new float[16];
            this.baseMap.getInverseMatrix(matrix);
            return matrix;
        }
    }

    public boolean isLocked() {
        return this.baseMap.isLocked();
    }

    public boolean isTrafficEnabled() {
        return this.baseMap.isTrafficEnabled();
    }

    public boolean isBuildingsEnabled() {
        return this.baseMap.isBuildingsEnabled();
    }

    /**
     * Destroys the native map under the write lock, so no read-locked call overlaps it. Returns
     * true once per bound handle; a second call finds 0 and returns false. The early return still
     * passes through finally, which releases the lock. Unlike dispose, it leaves this handle's
     * callbacks in OverlayRegistry.
     */
    public boolean unbind() {
        boolean result;
        try {
            this.lock.writeLock().lock();
            if (this.nativeHandle != 0L) {
                this.baseMap.destroy();
                this.nativeHandle = 0L;
                result = true;
                return result;
            }

            result = false;
        } finally {
            this.lock.writeLock().unlock();
        }

        return result;
    }

    /**
     * Holds the read lock but, unlike redraw, does not check for a bound handle.
     */
    public void refresh() {
        try {
            this.lock.readLock().lock();
            this.baseMap.refresh();
        } finally {
            this.lock.readLock().unlock();
        }

    }

    /**
     * The read lock keeps the query out of the write-locked handle changes; there is no handle
     * check, so it calls through while unbound too.
     */
    public int getStatus() {
        int status;
        try {
            this.lock.readLock().lock();
            status = this.baseMap.getStatus();
        } finally {
            this.lock.readLock().unlock();
        }

        return status;
    }

    public void enableTraffic() {
        this.baseMap.enableTraffic();
    }

    public void enableBuildings() {
        this.baseMap.enableBuildings();
    }

    /**
     * Registers under the current handle value, so it only succeeds after create or createHandle,
     * and it returns false for a null callback. Registering again for the same handle replaces the
     * earlier callback.
     */
    public boolean attachLayer(LayerCallback layer) {
        if(layer != null && nativeHandle != 0L) {
            return OverlayRegistry.registerLayer(nativeHandle, layer);
        }else {
            return false;
        }
    }

    public void sync() {
        baseMap.sync();
    }

    /**
     * Returns false without reaching the native map while no handle is bound.
     */
    public boolean handleEvent(Bundle bundle, boolean status) {
        return this.nativeHandle == 0L ? false : this.baseMap.handleEvent(bundle, status);
    }

    public void flush() {
        baseMap.flush();
    }

    public String getDataAt(int group, int item) {
        return baseMap.getDataAt(group, item);
    }

    /**
     * Stores whatever baseMap.create() returns under the write lock, but reports true in every
     * case; check getHandle() for a non-zero value to know whether a native map was made.
     */
    public boolean create() {
        try {
            this.lock.writeLock().lock();
            // If baseMap.create() throws, finally still releases the write lock and nativeHandle
            // keeps its previous value.
            this.nativeHandle = this.baseMap.create();
        } finally {
            this.lock.writeLock().unlock();
        }

        return true;
    }

    public void setMapId(long mapId) {
        this.baseMap.setMapId(mapId);
    }

    /**
     * Ignored until a handle exists; setOffset forwards to the same native setter without this
     * check.
     */
    public void setViewSize(int x, int y) {
        if (this.nativeHandle != 0L) {
            this.baseMap.setViewSize(x, y);
        }
    }

    public int getLevelAt(int x) {
        return this.baseMap.getLevelAt(x);
    }

    public int getLayerState(int layer) {
        return this.baseMap.getLayerState(layer);
    }

    public void setOptions(Bundle options) {
        this.baseMap.setOptions(options);
    }

    /**
     * Reads the field without the lock; 0 means unbound, including after a create whose native
     * call returned 0.
     */
    public long getHandle() {
        return this.nativeHandle;
    }

    public int getMode() {
        return this.baseMap.getMode();
    }

    /**
     * Same as getBundleState(true).
     */
    public Bundle getSnapshot() {
        return this.baseMap.getBundleState(true);
    }

    public void setMode(int mode) {
        this.baseMap.setMode(mode);
    }

    public boolean isSceneReady() {
        return this.baseMap.isSceneReady();
    }

    public boolean isRendering() {
        return this.baseMap.isRendering();
    }

    /**
     * Evaluates to false without calling through while nativeHandle is 0. isLoadingTiles,
     * getNativeState (0), getCurrentLabel (null), isPointInside and isInsideRegion use the same
     * guard.
     */
    public boolean isInteractive() {
        boolean flag = this.nativeHandle == 0L ? false : this.baseMap.isInteractive();
        return flag;
    }

    public boolean isAnimationRunning() {
        return this.baseMap.isAnimationRunning();
    }

    /**
     * Takes the read lock and then checks the handle, so it cannot overlap unbind or dispose and
     * becomes a no-op once either has reset the handle. onResume, updateFrame and redraw use the
     * same pattern.
     */
    public void onPause() {
        try {
            this.lock.readLock().lock();
            if (this.nativeHandle != 0L) {
                this.baseMap.onPause();
            }
        } finally {
            this.lock.readLock().unlock();
        }

    }

    public void onResume() {
        try {
            this.lock.readLock().lock();
            if (this.nativeHandle != 0L) {
                this.baseMap.onResume();
            }
        } finally {
            this.lock.readLock().unlock();
        }

    }

    public String getVersionString() {
        return this.baseMap.getVersionString();
    }

    public void updateFrame() {
        try {
            this.lock.readLock().lock();
            if (this.nativeHandle != 0L) {
                this.baseMap.updateFrame();
            }
        } finally {
            this.lock.readLock().unlock();
        }

    }

    public void init() {
    }

    public String getLabel() {
        return this.baseMap.getLabel();
    }

    public void redraw() {
        try {
            this.lock.readLock().lock();
            if (this.nativeHandle != 0L) {
                this.baseMap.redraw();
            }
        } finally {
            this.lock.readLock().unlock();
        }

    }

    /**
     * Same locking and return value as unbind. It first removes both callback kinds registered for
     * this handle from OverlayRegistry while the handle value is still known, then destroys the
     * native map and resets the handle.
     */
    public boolean dispose() {
        boolean result;
        try {
            this.lock.writeLock().lock();
            if (this.nativeHandle != 0L) {
                OverlayRegistry.removeListener(this.nativeHandle);
                this.baseMap.destroy();
                this.nativeHandle = 0L;
                result = true;
                return result;
            }

            result = false;
        } finally {
            this.lock.writeLock().unlock();
        }

        return result;
    }

    public void clearCache() {
        this.baseMap.clearCache();
    }

    /**
     * Same conditions as attachLayer, but stores into the separate item-layer table, so one handle
     * can hold one callback of each kind.
     */
    public boolean attachItemLayer(ItemLayerCallback layer) {
        if (layer != null && this.nativeHandle != 0L) {
            return OverlayRegistry.registerItemLayer(this.nativeHandle, layer);
        } else {
            return false;
        }
    }

    /**
     * Returns false without calling through while no handle is bound; otherwise all sixteen
     * arguments are forwarded in order.
     */
    @Deprecated
    public boolean initLegacy(String text1, String text2, String text3, String text4, String text5, String text6, String text7, int value1, int value2, int value3, int value4, int value5, int value6, int value7, boolean flag1, boolean flag2) {
        return this.nativeHandle != 0L ? this.baseMap.initLegacy(text1, text2, text3, text4, text5, text6, text7, value1, value2, value3, value4, value5, value6, value7, flag1, flag2) : false;
    }

    public void setStyle(boolean enabled, String style) {
        this.baseMap.setStyle(enabled, style);
    }

    public String getStyleName(int index) {
        return this.baseMap.getStyleName(index);
    }

    public String getItemName(int index) {
        return this.baseMap.getItemName(index);
    }

    public boolean applyBundle(Bundle bundle) {
        return this.baseMap.applyBundle(bundle);
    }

    public Bundle getBundle() {
        return this.baseMap.getBundle();
    }

    public void setLabelsVisible(boolean visible) {
        this.baseMap.setLabelsVisible(visible);
    }

    public void setBundleData(Bundle data) {
        this.baseMap.setBundleData(data);
    }

    public boolean hasLayer(int layer) {
        return this.baseMap.hasLayer(layer);
    }

    /**
     * Calls baseMap.createNative outside the lock and leaves nativeHandle unchanged; only create
     * and createHandle set the handle.
     */
    public void createNative() {
        this.baseMap.createNative();
    }

    public void setLayer(int layer) {
        this.baseMap.setLayer(layer);
    }

    public boolean isDataReady() {
        return this.baseMap.isDataReady();
    }

    public boolean isLoadingTiles() {
        return this.nativeHandle == 0L ? false : this.baseMap.isLoadingTiles();
    }

    public void addBundle(Bundle bundle) {
        this.baseMap.addBundle(bundle);
    }

    public void setFocusable(boolean focusable) {
        this.baseMap.setFocusable(focusable);
    }

    public void setZoomLevel(int level) {
        this.baseMap.setZoomLevel(level);
    }

    public void setRotationEnabled(boolean enabled) {
        this.baseMap.setRotationEnabled(enabled);
    }

    public int getBundleValue(Bundle bundle) {
        return this.baseMap.getBundleValue(bundle);
    }

    public boolean isLayerVisible(int layer) {
        return this.baseMap.isLayerVisible(layer);
    }

    public int getNativeState() {
        return this.nativeHandle != 0L ? this.baseMap.getNativeState() : 0;
    }

    public float getScaleFactor() {
        return this.baseMap.getScaleFactor();
    }

    public void setFocusEnabled(boolean enabled) {
        this.baseMap.setFocusEnabled(enabled);
    }

    public void setLevel(int level) {
        this.baseMap.setLevel(level);
    }

    public void setTouchEnabled(boolean enabled) {
        // Taken under the read lock but without a handle check.
        try {
            this.lock.readLock().lock();
            this.baseMap.setTouchEnabled(enabled);
        } finally {
            this.lock.readLock().unlock();
        }

    }

    public void addOption(Bundle option) {
        this.baseMap.addOption(option);
    }

    /**
     * Passes nativeHandle itself as the first native argument, whatever its value; updateSdkTile
     * and cleanTileCache do the same.
     */
    public boolean addTileOverlay(Bundle bundle) {
        return this.baseMap.nativeAddTileOverlay(this.nativeHandle, bundle);
    }

    public boolean removeBundle(Bundle bundle) {
        return this.baseMap.removeBundle(bundle);
    }

    /**
     * Returns quietly when baseMap is null. setGestureOptions, setDrawingEnabled,
     * setCameraOptions, setTimeout, setCustomLayer, setLongInt, setRefresh, setHandleBundle and
     * setHandleValue share this guard.
     */
    public void setAutoRefresh(boolean enabled) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setAutoRefresh(enabled);
    }

    public void setGestureOptions(Bundle options) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setGestureOptions(options);
    }

    public boolean setOverlayVisible(boolean visible) {
        return this.baseMap.setOverlayVisible(visible);
    }

    public void setUserOptions(Bundle options) {
        this.baseMap.setUserOptions(options);
    }

    public float getBundleScale(Bundle bundle) {
        return this.baseMap.getBundleScale(bundle);
    }

    public void setLayerMode(boolean enabled, int mode) {
        this.baseMap.setLayerMode(enabled, mode);
    }

    /**
     * Ignored while no handle is bound, as are setRunning, setDrawingEnabledFlag, setStyleName and
     * setSnapshot.
     */
    public void setTileTimestamp(long timestamp, boolean flag) {
        if (this.nativeHandle != 0L) {
            this.baseMap.setTileTimestamp(timestamp, flag);
        }
    }

    public void setPreviewBundle(Bundle bundle) {
        this.baseMap.setPreviewBundle(bundle);
    }

    public boolean removeTile(long tile) {
        return this.baseMap.removeTile(tile);
    }

    public long getTimestamp() {
        return this.baseMap.getTimestamp();
    }

    public void setRunning(boolean running) {
        if (this.nativeHandle != 0L) {
            this.baseMap.setRunning(running);
        }
    }

    public void setMarkerOptions(Bundle options) {
        this.baseMap.setMarkerOptions(options);
    }

    public String getCurrentLabel() {
        return this.nativeHandle != 0L ? this.baseMap.getCurrentLabel() : null;
    }

    public void setTilesEnabled(boolean enabled) {
        this.baseMap.setTilesEnabled(enabled);
    }

    public void setDrawingEnabled(boolean enabled) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setDrawingEnabled(enabled);
    }

    public void setZoomEnabled(boolean enabled) {
        this.baseMap.setZoomEnabled(enabled);
    }

    public void setCameraOptions(Bundle options) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setCameraOptions(options);
    }

    public boolean checkFlag(int id, boolean flag, int value) {
        return this.baseMap.checkFlag(id, flag, value);
    }

    public void setOrientation(int orientation) {
        this.baseMap.setOrientation(orientation);
    }

    public void setStyleEnabled(boolean enabled, String style) {
        this.baseMap.setStyleEnabled(enabled, style);
    }

    public Bundle getBundleState(boolean flag) {
        return this.baseMap.getBundleState(flag);
    }

    /**
     * Stores the native result even when it is 0, so a failed call leaves the wrapper unbound;
     * unlike create, it returns true only for a non-zero handle.
     */
    public boolean createHandle(long handle) {
        boolean result;
        try {
            this.lock.writeLock().lock();
            this.nativeHandle = this.baseMap.createHandle(handle);
            result = this.nativeHandle != 0L;
        } finally {
            this.lock.writeLock().unlock();
        }
        return result;
    }

    public int getPixelValue(int x, int y) {
        return this.baseMap.getPixelValue(x, y);
    }

    public boolean isInRange(int value) {
        return this.baseMap.isInRange(value);
    }

    public boolean hasItem(int id) {
        return this.baseMap.hasItem(id);
    }

    public void setAnimated(boolean animated) {
        this.baseMap.setAnimated(animated);
    }

    public void setLanguage(String language) {
        this.baseMap.setLanguage(language);
    }

    public void setTimeout(long timeout) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setTimeout(timeout);
    }

    public void setBackground(int color) {
        this.baseMap.setBackground(color);
    }

    public boolean isInBounds(int x, int y) {
        return this.baseMap.isInBounds(x, y);
    }

    public void setCustomLayer(int layer) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setCustomLayer(layer);
    }

    public void setMapBundle(Bundle bundle) {
        this.baseMap.setMapBundle(bundle);
    }

    public void setNamedLayer(boolean enabled, int layer, String name) {
        this.baseMap.setNamedLayer(enabled, layer, name);
    }

    public boolean setCheckedLayer(int layer, boolean checked) {
        return this.baseMap.setCheckedLayer(layer, checked);
    }

    /**
     * Returns false without calling through when baseMap is null; getIdForName returns 0 in the
     * same case.
     */
    public boolean setKeyValue(String key, String value) {
        if (this.baseMap == null) {
            return false;
        }
        return this.baseMap.setKeyValue(key, value);
    }

    public long getIdForName(String name) {
        return this.baseMap == null ? 0L : this.baseMap.getIdForName(name);
    }

    public boolean hasName(String name) {
        return this.baseMap.hasName(name);
    }

    public boolean isLayerEnabled(int layer) {
        return this.baseMap.isLayerEnabled(layer);
    }

    public void setLongFlag(long value, boolean flag) {
        this.baseMap.setLongFlag(value, flag);
    }

    public boolean updateSdkTile(Bundle bundle) {
        return this.baseMap.nativeUpdateSDKTile(this.nativeHandle, bundle);
    }

    public float computeDistance(Bundle from, Bundle to) {
        return this.baseMap.computeDistance(from, to);
    }

    public void setPosition(int x, int y) {
        this.baseMap.setPosition(x, y);
    }

    public long getCodeFromKey(int x, int y, String key) {
        return this.baseMap.getCodeFromKey(x, y, key);
    }

    public int getRawValue(int index) {
        return this.baseMap.getRawValue(index);
    }

    public void setTheme(String theme) {
        this.baseMap.setTheme(theme);
    }

    public void setLongInt(long value, int index) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setLongInt(value, index);
    }

    public void setBundle(Bundle bundle) {
        this.baseMap.setBundle(bundle);
    }

    public boolean isSameHandle(long first, long second) {
        return this.baseMap.isSameHandle(first, second);
    }

    public void setFeatureEnabled(boolean enabled) {
        this.baseMap.setFeatureEnabled(enabled);
    }

    public String getTileName(int x, int y, int z) {
        return this.baseMap.getTileName(x, y, z);
    }

    /**
     * Forwards x and y to baseMap.setViewSize under the read lock, skipping the non-zero handle
     * check that this class's setViewSize applies.
     */
    public void setOffset(int x, int y) {
        try {
            this.lock.readLock().lock();
            this.baseMap.setViewSize(x, y);
        } finally {
            this.lock.readLock().unlock();
        }

    }

    public void setTileSize(long size) {
        this.baseMap.setTileSize(size);
    }

    /**
     * Forwards the given handle to baseMap; this wrapper's own nativeHandle is left as it is.
     */
    public void releaseHandle(long handle) {
        this.baseMap.releaseHandle(handle);
    }

    public boolean setOverlayPair(String first, String second) {
        return this.baseMap.setOverlayPair(first, second);
    }

    public void setCacheLimit(long limit) {
        this.baseMap.setCacheLimit(limit);
    }

    public String getStringAt(long handle, int x, int y, int z) {
        return this.baseMap.getStringAt(handle, x, y, z);
    }

    public void setDrawingEnabledFlag(boolean enabled) {
        if (this.nativeHandle != 0L) {
            this.baseMap.setDrawingEnabledFlag(enabled);
        }
    }

    public void setStyleName(boolean enabled, String name) {
        if (this.nativeHandle != 0L) {
            this.baseMap.setStyleName(enabled, name);
        }
    }

    public void setRefresh(long value) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setRefresh(value);
    }

    public void setRangeOptions(long start, long end, boolean flag, Bundle options) {
        this.baseMap.setRangeOptions(start, end, flag, options);
    }

    public void setSnapshot(Bundle bundle, Bitmap bitmap) {
        if (this.nativeHandle != 0L) {
            this.baseMap.setSnapshot(bundle, bitmap);
        }
    }

    public String getIdString(int x, int y) {
        return this.baseMap.getIdString(x, y);
    }

    public void setNameKey(String key) {
        this.baseMap.setNameKey(key);
    }

    public boolean cleanTileCache(long tileId) {
        return this.baseMap.nativeCleanSDKTileDataCache(this.nativeHandle, tileId);
    }

    public String formatCoords(float x, float y, float z) {
        return this.baseMap.formatCoords(x, y, z);
    }

    public boolean setNamedFlag(String name, boolean flag) {
        return this.baseMap.setNamedFlag(name, flag);
    }

    public void setNamedPair(String first, String second) {
        this.baseMap.setNamedPair(first, second);
    }

    public void setStringFlag(String name, boolean flag) {
        this.baseMap.setStringFlag(name, flag);
    }

    public boolean hasHandleAt(long handle, int index) {
        return this.baseMap.hasHandleAt(handle, index);
    }

    public boolean isWithin(int x, int y, int z) {
        return this.baseMap.isWithin(x, y, z);
    }

    public boolean updateBundle(int id, Bundle bundle) {
        return this.baseMap.updateBundle(id, bundle);
    }

    public boolean setRangeBundle(int start, int end, Bundle bundle) {
        return this.baseMap.setRangeBundle(start, end, bundle);
    }

    public boolean checkValue(int id, boolean flag, int value) {
        return this.baseMap.checkValue(id, flag, value);
    }

    public void setBundles(Bundle[] bundles, int count) {
        this.baseMap.setBundles(bundles, count);
    }

    public void setBundleArray(Bundle[] bundles) {
        this.baseMap.setBundleArray(bundles);
    }

    public boolean setBoolValue(int id, boolean value) {
        return this.baseMap.setBoolValue(id, value);
    }

    public boolean setBoolPair(boolean first, boolean second) {
        return this.baseMap.setBoolPair(first, second);
    }

    public String getValueForKey(String key) {
        return this.baseMap.getValueForKey(key);
    }

    /**
     * Runs under the read lock, so attaching a surface cannot interleave with the write-locked
     * create, createHandle, unbind or dispose; setSurface is guarded the same way.
     */
    public void attachSurface(int width, int height, Surface surface, int format) {
        try {
            this.lock.readLock().lock();
            this.baseMap.attachSurface(width, height, surface, format);
        } finally {
            this.lock.readLock().unlock();
        }

    }

    public boolean isAvailable(int id) {
        return this.baseMap.isAvailable(id);
    }

    public void setSurface(Surface surface) {
        try {
            this.lock.readLock().lock();
            this.baseMap.setSurface(surface);
        } finally {
            this.lock.readLock().unlock();
        }

    }

    /**
     * Shorthand for setBundleEnabled(bundle, false); it is distinct from updateBundle(int,
     * Bundle), which returns a boolean from the native map.
     */
    public void updateBundle(Bundle bundle) {
        this.setBundleEnabled(bundle, false);
    }

    public void setBundleEnabled(Bundle bundle, boolean enabled) {
        this.baseMap.setBundleEnabled(bundle, enabled);
    }

    public void clearMap() {
        this.baseMap.clearMap();
    }

    public void setLabelPair(int id, String first, String second) {
        this.baseMap.setLabelPair(id, first, second);
    }

    public boolean setLongAt(long handle, int index) {
        return this.baseMap.setLongAt(handle, index);
    }

    public boolean setIds(int[] ids) {
        return this.baseMap.setIds(ids);
    }

    public boolean setRegion(long first, long second, int x, int y) {
        return this.baseMap.setRegion(first, second, x, y);
    }

    public boolean isPointInside(double x, double y) {
        return this.nativeHandle != 0L ? this.baseMap.isPointInside(x, y) : false;
    }

    public boolean isInsideRegion(double x, double y, double z) {
        return this.nativeHandle != 0L ? this.baseMap.isInsideRegion(x, y, z) : false;
    }

    public void setScale(float scale) {
        this.baseMap.setScale(scale);
    }

    public void setHandleBundle(long handle, Bundle bundle) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setHandleBundle(handle, bundle);
    }

    /**
     * Static, so it can be called before any wrapper is constructed; it goes straight to
     * NABaseMap's static setter.
     */
    public static void setResourcePath(String path) {
        NABaseMap.setResourcePath(path);
    }

    public float computeScale(Bundle bundle, int i, int j) {
        return this.baseMap.computeScale(bundle, i, j);
    }

    /**
     * Forwards the value to baseMap without changing nativeHandle.
     */
    public void updateHandle(long value) {
        this.baseMap.updateHandle(value);
    }

    public void setLayersEnabled(boolean enabled) {
        this.baseMap.setLayersEnabled(enabled);
    }

    public void setDisplayOptions(Bundle bundle) {
        this.baseMap.setDisplayOptions(bundle);
    }

    public String queryString(String key) {
        return this.baseMap.queryString(key);
    }

    public void setLayerFlag(boolean flag) {
        this.baseMap.setLayerFlag(flag);
    }

    public void setStyleId(String id) {
        this.baseMap.setStyleId(id);
    }

    public void setHandleValue(long value) {
        if (this.baseMap == null) {
            return;
        }
        this.baseMap.setHandleValue(value);
    }

    // 以空字符串调用 setLabelPair
    public void clearLabelPair(int id) {
        this.baseMap.setLabelPair(id, "", "");
    }

    public void setStyleMode(int mode) {
        this.baseMap.setStyleMode(mode);
    }

}
