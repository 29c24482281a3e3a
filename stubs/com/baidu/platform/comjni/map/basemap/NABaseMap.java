// Stand-in for NABaseMap, the map SDK's native map engine (a renderer; its JNI library is not here): a map without a
// drawing surface. create() gives a handle, destroy() releases it, layers removed through the layer tasks are
// remembered; every other engine call is accepted and answers the engine's empty value (false, 0 or null).
package com.baidu.platform.comjni.map.basemap;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Surface;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Keeps only a handle's lifecycle. create() and createHandle() hand out handles counting up from 1
 * across all instances and clear the released flag. destroy() sets the handle to 0, marks the map
 * released and forgets the removed layer ids, so isValid() and the isAvailable and isInteractive
 * checks are true only between a create and the next destroy. start() sets running only while a
 * handle exists, and stop(), pause() and destroy() clear it. The native layer calls and the
 * remaining getters and setters ignore their arguments and keep no state.
 */
public class NABaseMap {
    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1);
    private static String resourcePath;

    final ReadWriteLock layerLock = new ReentrantReadWriteLock(true);
    final Set<Long> removedLayerIds = ConcurrentHashMap.newKeySet();
    volatile long nativeHandle;
    volatile boolean released;
    private volatile boolean running;

    static void setResourcePath(String path) { resourcePath = path; }

    long create() {
        released = false;
        nativeHandle = NEXT_HANDLE.getAndIncrement();
        return nativeHandle;
    }

    long createHandle(long handle) { return create(); }

    void destroy() {
        running = false;
        released = true;
        nativeHandle = 0;
        removedLayerIds.clear();
    }

    void start() { running = nativeHandle != 0; }
    void stop() { running = false; }
    void pause() { running = false; }
    boolean isRunning() { return running; }
    boolean isValid() { return nativeHandle != 0 && !released; }
    boolean isAvailable() { return isValid(); }
    boolean isAvailable(int id) { return isValid(); }
    boolean isInteractive() { return isValid(); }
    boolean isLayerRemoved(long layerId) { return removedLayerIds.contains(layerId); }

    void nativeAddItemData(long handle, Bundle bundle, boolean update) { }
    void nativeAddOneOverlayItem(long handle, Bundle bundle) { }
    void nativeAddOverlayItems(long handle, Bundle[] bundles, int count) { }
    void nativeClearLayer(long handle, long layerId) { }
    void nativeInitCustomStyle(long handle, String name, String path) { }
    void nativeRemoveItemData(long handle, Bundle bundle) { }
    void nativeRemoveLayer(long handle, long layerId) { }
    void nativeRemoveOneOverlayItem(long handle, Bundle bundle) { }
    void nativeSetCustomStyleEnable(long handle, boolean enabled) { }
    void nativeSetFocus(long handle, long layerId, long itemId, boolean focused, Bundle options) { }
    void nativeSetLayersClickable(long handle, long layerId, boolean clickable) { }
    void nativeShowLayers(long handle, long layerId, boolean visible) { }
    void nativeSwitchLayer(long handle, long oldLayerId, long newLayerId) { }
    void nativeSyncClearLayer(long handle, long layerId) { }
    void nativeUpdateLayers(long handle, long layerId) { }
    void nativeUpdateOneOverlayItem(long handle, Bundle bundle) { }
    boolean nativeAddTileOverlay(long handle, Bundle bundle) { return false; }
    boolean nativeUpdateSDKTile(long handle, Bundle bundle) { return false; }
    boolean nativeCleanSDKTileDataCache(long handle, long tileId) { return false; }

    void addBundle(Bundle a) { }
    void addOption(Bundle a) { }
    boolean applyBundle(Bundle a) { return false; }
    void attachSurface(int a, int b, Surface c, int d) { }
    boolean checkFlag(int a, boolean b, int c) { return false; }
    boolean checkValue(int a, boolean b, int c) { return false; }
    void clearCache() { }
    void clearData() { }
    void clearMap() { }
    float computeDistance(Bundle a, Bundle b) { return 0f; }
    float computeScale(Bundle a, int b, int c) { return 0f; }
    void createNative() { }
    void enableBuildings() { }
    void enableTraffic() { }
    void flush() { }
    String formatCoords(float a, float b, float c) { return null; }
    Bundle getBundle() { return null; }
    float getBundleScale(Bundle a) { return 0f; }
    Bundle getBundleState(boolean a) { return null; }
    int getBundleValue(Bundle a) { return 0; }
    long getCodeFromKey(int a, int b, String c) { return 0L; }
    String getCurrentLabel() { return null; }
    String getDataAt(int a, int b) { return null; }
    long getIdForName(String a) { return 0L; }
    String getIdString(int a, int b) { return null; }
    void getInverseMatrix(float[] a) { }
    String getItemName(int a) { return null; }
    String getLabel() { return null; }
    int getLayerState(int a) { return 0; }
    int getLevelAt(int a) { return 0; }
    Bundle getMapStatus() { return null; }
    void getMatrix(float[] a) { }
    int getMode() { return 0; }
    int getNativeState() { return 0; }
    int getOverlayCount() { return 0; }
    int getPixelValue(int a, int b) { return 0; }
    int getRawValue(int a) { return 0; }
    int getRotation() { return 0; }
    int getScale() { return 0; }
    float getScaleFactor() { return 0f; }
    int getStatus() { return 0; }
    String getStringAt(long a, int b, int c, int d) { return null; }
    String getStyleName(int a) { return null; }
    String getTileName(int a, int b, int c) { return null; }
    long getTimestamp() { return 0L; }
    String getValueForKey(String a) { return null; }
    int getVersion() { return 0; }
    String getVersionString() { return null; }
    int getZoomLevel() { return 0; }
    boolean handleEvent(Bundle a, boolean b) { return false; }
    boolean hasHandleAt(long a, int b) { return false; }
    boolean hasItem(int a) { return false; }
    boolean hasLayer(int a) { return false; }
    boolean hasName(String a) { return false; }
    boolean initLegacy(String a, String b, String c, String d, String e, String f, String g, int h, int i, int j, int k, int l, int m, int n, boolean o, boolean p) { return false; }
    boolean isAnimating() { return false; }
    boolean isAnimationRunning() { return false; }
    boolean isBuildingsEnabled() { return false; }
    boolean isDataReady() { return false; }
    boolean isInBounds(int a, int b) { return false; }
    boolean isInRange(int a) { return false; }
    boolean isInsideRegion(double a, double b, double c) { return false; }
    boolean isLayerEnabled(int a) { return false; }
    boolean isLayerVisible(int a) { return false; }
    boolean isLoaded() { return false; }
    boolean isLoadingTiles() { return false; }
    boolean isLocked() { return false; }
    boolean isPointInside(double a, double b) { return false; }
    boolean isReady() { return false; }
    boolean isRendering() { return false; }
    boolean isSameHandle(long a, long b) { return false; }
    boolean isSceneReady() { return false; }
    boolean isTrafficEnabled() { return false; }
    boolean isWithin(int a, int b, int c) { return false; }
    void onPause() { }
    void onResume() { }
    String queryString(String a) { return null; }
    void redraw() { }
    void refresh() { }
    void release() { }
    void releaseHandle(long a) { }
    boolean removeBundle(Bundle a) { return false; }
    boolean removeTile(long a) { return false; }
    void setAnimated(boolean a) { }
    void setAutoRefresh(boolean a) { }
    void setBackground(int a) { }
    boolean setBoolPair(boolean a, boolean b) { return false; }
    boolean setBoolValue(int a, boolean b) { return false; }
    void setBundle(Bundle a) { }
    void setBundleArray(Bundle[] a) { }
    void setBundleData(Bundle a) { }
    void setBundleEnabled(Bundle a, boolean b) { }
    void setBundles(Bundle[] a, int b) { }
    void setCacheLimit(long a) { }
    void setCameraOptions(Bundle a) { }
    boolean setCheckedLayer(int a, boolean b) { return false; }
    void setCustomLayer(int a) { }
    void setDisplayOptions(Bundle a) { }
    void setDrawingEnabled(boolean a) { }
    void setDrawingEnabledFlag(boolean a) { }
    void setFeatureEnabled(boolean a) { }
    void setFocusEnabled(boolean a) { }
    void setFocusable(boolean a) { }
    void setGestureOptions(Bundle a) { }
    void setHandleBundle(long a, Bundle b) { }
    void setHandleValue(long a) { }
    boolean setIds(int[] a) { return false; }
    boolean setKeyValue(String a, String b) { return false; }
    void setLabelPair(int a, String b, String c) { }
    void setLabelsVisible(boolean a) { }
    void setLanguage(String a) { }
    void setLayer(int a) { }
    void setLayerFlag(boolean a) { }
    void setLayerMode(boolean a, int b) { }
    void setLayersEnabled(boolean a) { }
    void setLevel(int a) { }
    boolean setLongAt(long a, int b) { return false; }
    void setLongFlag(long a, boolean b) { }
    void setLongInt(long a, int b) { }
    void setMapBundle(Bundle a) { }
    void setMapId(long a) { }
    void setMarkerOptions(Bundle a) { }
    void setMode(int a) { }
    void setNameKey(String a) { }
    boolean setNamedFlag(String a, boolean b) { return false; }
    void setNamedLayer(boolean a, int b, String c) { }
    void setNamedPair(String a, String b) { }
    void setOptions(Bundle a) { }
    void setOrientation(int a) { }
    boolean setOverlayPair(String a, String b) { return false; }
    boolean setOverlayVisible(boolean a) { return false; }
    void setPosition(int a, int b) { }
    void setPreviewBundle(Bundle a) { }
    boolean setRangeBundle(int a, int b, Bundle c) { return false; }
    void setRangeOptions(long a, long b, boolean c, Bundle d) { }
    void setRefresh(long a) { }
    boolean setRegion(long a, long b, int c, int d) { return false; }
    void setRotationEnabled(boolean a) { }
    void setRunning(boolean a) { }
    void setScale(float a) { }
    void setSnapshot(Bundle a, Bitmap b) { }
    void setStringFlag(String a, boolean b) { }
    void setStyle(boolean a, String b) { }
    void setStyleEnabled(boolean a, String b) { }
    void setStyleId(String a) { }
    void setStyleMode(int a) { }
    void setStyleName(boolean a, String b) { }
    void setSurface(Surface a) { }
    void setTheme(String a) { }
    void setTileSize(long a) { }
    void setTileTimestamp(long a, boolean b) { }
    void setTilesEnabled(boolean a) { }
    void setTimeout(long a) { }
    void setTouchEnabled(boolean a) { }
    void setUserOptions(Bundle a) { }
    void setViewSize(int a, int b) { }
    void setZoomEnabled(boolean a) { }
    void setZoomLevel(int a) { }
    void sync() { }
    boolean updateBundle(int a, Bundle b) { return false; }
    void updateFrame() { }
    void updateHandle(long a) { }
}
