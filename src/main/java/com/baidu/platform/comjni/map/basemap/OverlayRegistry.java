/*
 * Routes native map events to Java callbacks held in two static maps keyed by native map address,
 * one for layer callbacks and one for item-layer callbacks. Registration rejects a null callback
 * or a zero address, and removeListener drops both kinds for one address. Dispatch does not look
 * up by key; it asks each callback in turn whether it can handle the address.
 */
package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import com.baidu.engine.map.layer.item.ItemLayerCallback;

import java.util.Iterator;
import java.util.Map.Entry;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 按地图句柄登记图层回调并分发事件
 */
public class OverlayRegistry {
    /**
     * One callback per address per map; a second registration for the same address replaces the
     * first.
     */
    private static final ConcurrentHashMap<Long, LayerCallback> layerListeners = new ConcurrentHashMap(2);
    private static final ConcurrentHashMap<Long, ItemLayerCallback> itemLayers = new ConcurrentHashMap(2);


    public static void removeListener(long mapAddress) {
        layerListeners.remove(mapAddress);
        itemLayers.remove(mapAddress);
    }

    public static boolean registerLayer(long mapAddress, LayerCallback listener) {
        if(listener == null || mapAddress == 0) {
            return false;
        }
        layerListeners.put(mapAddress, listener);
        return true;
    }

    public static boolean registerItemLayer(long mapAddress, ItemLayerCallback listener) {
        if(listener == null || mapAddress == 0) {
            return false;
        }
        itemLayers.put(mapAddress, listener);
        return true;
    }

    // 交给第一个能处理该地址的回调，图层回调优先于条目回调
    public static int dispatchEvent(Bundle mapEvent, long mapAddress, int layerId) {
        // With no layer callbacks and no item callbacks registered, the method returns 0 right
        // away.
        if(layerListeners.isEmpty() && itemLayers.isEmpty()) {
            return 0;
        } else {
            Iterator iterator = layerListeners.entrySet().iterator();

            Entry entry;
            // ConcurrentHashMap iteration order is unspecified, so if several callbacks accept the
            // same address, which one answers is not fixed.
            while(iterator.hasNext()) {
                entry = (Entry)iterator.next();
                LayerCallback listener = (LayerCallback)entry.getValue();
                if(listener != null && listener.canHandle(mapAddress)) {
                    return listener.handleEvent(mapEvent, mapAddress, layerId);
                }
            }

            iterator = itemLayers.entrySet().iterator();

            while(iterator.hasNext()) {
                entry = (Entry)iterator.next();
                ItemLayerCallback listener = (ItemLayerCallback)entry.getValue();
                if(listener != null && listener.canHandle(mapAddress)) {
                    return listener.handleEvent(mapEvent, mapAddress, layerId);
                }
            }

            // Also returns 0 when callbacks exist but none accepts the address, the same value as
            // for an empty registry.
            return 0;
        }
    }
}
