/*
 * Keeps one layer attached to a map holder and draws overlays into it. start() must run before
 * build(), since build() gives each overlay the listener start() made, which is null until then.
 * build() and scheduleDraw() queue tasks that call drawOverlay() and then refresh the layer, and
 * drawOverlay() fills the layer from the overlay's points, settings and optional bitmap.
 * MessageHandler passes two engine message ids on to the callback. destroy() clears that callback,
 * passes the layer to the holder chosen by mode and marks the controller destroyed.
 */
package com.baidu.f.a.overlay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import com.baidu.mapapi.map.a3.b;
import com.baidu.mapapi.map.a3.c_2;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapsdk.core.map.BaseMap;
import com.baidu.platform.comapi.map.f0;
import com.baidu.platform.comapi.map.m_2;
import com.baidu.platform.comapi.map.n;
import com.baidu.platform.comapi.map.o0;
import com.baidu.platform.comapi.map.q0;
import com.baidu.platform.comapi.util.o;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 轨迹管理类
 */
public class OverlayController {
    /**
     * 底图图层
     */
    BaseMap baseMap;
    /**
     * 轨迹图层
     */
    OverlayLayer layer;
    /**
     * Set to 1 by the m_2 constructor and 2 by the n constructor, and read by destroy() to pick
     * the holder. After an early constructor return it stays 1 with both holders null, so
     * destroy() passes the layer to neither.
     */
    private int mode = 1;

    private n mapWidget;
    private m_2 mapView;

    private OverlayListener listener;

    private com.baidu.mapapi.map.a3.a callback;

    /**
     * Volatile so that a thread polling getDestroyed() sees the write destroy() makes as its last
     * step.
     */
    private volatile boolean destroyed = false;

    /**
     * Built at field initialisation, before any constructor check, so it exists even when a
     * constructor returns early; start() and destroy() pass this same instance.
     */
    private MessageHandler handler = new MessageHandler();

    /**
     * 构造方法
     *
     * @param mapView MapView
     */
    public OverlayController(m_2 mapView) {
        // A null holder leaves layer and baseMap null, after which clear(), drawOverlay() and
        // scheduleDraw() all return without doing anything.
        if (mapView == null) {
            return;
        }

        layer = new OverlayLayer();

        this.mapView = mapView;
        this.baseMap = mapView.getBaseMap();
        mapView.b(layer);
        layer.setVisible(true);
        mode = 1;
    }

    /**
     * 构造方法
     *
     * @param mapWidget n
     */
    public OverlayController(n mapWidget) {
        if (mapWidget == null) {
            return;
        }

        layer = new OverlayLayer();

        this.mapWidget = mapWidget;
        this.baseMap = mapWidget.getBaseMap();
        mapWidget.b(layer);
        layer.setVisible(true);
        mode = 2;
    }

    /**
     * 设置回调
     *
     * @param callback 回调
     */
    public void setCallback(com.baidu.mapapi.map.a3.a callback) {
        this.callback = callback;
    }

    /**
     * Forwards the engine messages 65302 and 65303 to the callback on the main thread.
     */
    private class MessageHandler extends com.baidu.platform.comapi.util.n {
        MessageHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void a(Message msg) {
            // arg1 is forwarded only within 1..1000, after integer division by 10: 1000 gives 100,
            // 505 gives 50 and 5 gives 0. The arg2 check is separate, so one message can fire both
            // callbacks.
            if (msg.what == 65302) {
                if (msg.arg1 > 0 && msg.arg1 <= 1000) {
                    if (callback != null) {
                        callback.a(msg.arg1 / 10);
                    }
                }
                if (msg.arg2 == 1) {
                    if (callback != null) {
                        callback.a();
                    }
                }
            } else if (msg.what == 65303) {
                if (callback != null) {
                    // The scaled arg2 goes in the first argument and the scaled arg1 in the
                    // second; each is divided by 100 as a float, so 12345 becomes 123.45.
                    com.baidu.g.c.f.a encodeCoordinate = new com.baidu.g.c.f.a(msg.arg2 / 100.0f, msg.arg1 / 100.0f);
                    LatLng latLng = com.baidu.mapapi.model.a.a(encodeCoordinate);
                    callback.a(latLng);
                }
            }
        }
    }

    /**
     * 构建轨迹
     *
     * @param replay 轨迹参数
     * @return 轨迹
     */
    public c_2 build(b replay) {
        if (replay == null) {
            return null;
        }
        c_2 overlay = replay.f();
        // Overlays keep the listener current at build time, which is null if start() has not run.
        overlay.l = listener;
        // Drawing is deferred, so the overlay may not be in the layer yet when this method
        // returns.
        o.b().execute(new ValidatedDrawTask(this, overlay));
        return overlay;
    }

    /**
     * 启动轨迹
     */
    public void start() {
        // Each call makes a new adapter, while overlays already built keep their old one, which
        // still targets this controller.
        listener = new ListenerAdapter(this);
        com.baidu.platform.comjni.engine.a.a(65302, handler);
        com.baidu.platform.comjni.engine.a.a(65303, handler);
    }

    /**
     * 清除轨迹
     */
    public void clear() {
        if (layer == null) {
            return;
        }

        layer.clear();
        layer.refresh();
    }

    /**
     * 销毁轨迹
     */
    public void destroy() {
        com.baidu.platform.comjni.engine.a.b(65302, handler);
        com.baidu.platform.comjni.engine.a.b(65303, handler);

        if (mode == 1) {
            if (mapView != null) {
                mapView.a(layer);
            }
        } else if (mode == 2) {
            if (mapWidget != null) {
                mapWidget.a(layer);
            }
        }

        // With callback null, any message that still reaches MessageHandler fails its null checks
        // and is dropped.
        if (callback != null) {
            callback = null;
        }

        destroyed = true;
    }

    /**
     * 轨迹是否已被销毁
     *
     * @return 轨迹是否已被销毁
     */
    public boolean getDestroyed() {
        return destroyed;
    }

    /**
     * Draws the overlay into the layer; does nothing if the layer or the overlay is missing.
     *
     * @param overlay Overlay
     */
    final void drawOverlay(c_2 overlay) {
        if (layer == null || overlay == null) {
            return;
        }

        // Read once and used both for the layer's closed state and for the trace data at the end,
        // so the two agree.
        boolean isClosed = overlay.j();
        layer.setClosed(isClosed, overlay.c(), overlay.b(), overlay.d());
        layer.setOption(overlay.l());

        // Step 1: Prepare options.
        o0 options = new o0().a(0xFF0EFF96).b(14);
        f0 text = new f0(options);
        text.a(toOverlayPoints(overlay));
        q0 tribute = new q0().d(0xFFFFFFFF).a(overlay.e()).b(overlay.i());
        text.a(tribute);
        text.c = overlay.m();
        text.d = overlay.k();

        text.a(isClosed, overlay.c(), overlay.d());

        // Step 2: Load bitmap and convert to data.
        if (overlay.f() != null) {
            Bundle bitmap = bitmapToBundle(overlay.f().d());
            layer.setImage(bitmap);
        }

        // Step 3: Draw overlay.
        layer.setTraceData(text);
    }

    /**
     * Schedule draw overlay.
     *
     * @param overlay Overlay
     */
    final void scheduleDraw(c_2 overlay) {
        if (overlay == null || layer == null) {
            return;
        }
        // Step 0: Ensure be in the original state.
        layer.clear();
        o.b().execute(new DrawTask(this, overlay));
    }

    /**
     * Destroys the controller when both the overlay and the layer are present.
     *
     * @param overlay Overlay
     */
    private boolean destroyIfReady(c_2 overlay) {
        if (overlay != null && layer != null) {
            destroy();
        }
        return false;
    }

    /**
     * Converts the points of the overlay to map points.
     *
     * @param overlay Overlay
     * @return a collection of OverlayPoint
     */
    private List<com.baidu.g.c.f.a> toOverlayPoints(c_2 overlay) {
        // Returns null for a null overlay or a null point list; an empty point list gives an empty
        // result, and the output keeps the overlay's point order.
        if (overlay == null || overlay.h() == null) {
            return null;
        }
        LatLngBounds.Builder polylineOptions = new LatLngBounds.Builder();
        List<com.baidu.g.c.f.a> mOverlayPoints = new ArrayList<>();
        for (LatLng point : overlay.h()) {
            mOverlayPoints.add(com.baidu.mapapi.model.a.a(point));
            polylineOptions.include(point);
        }
        return mOverlayPoints;
    }

    /**
     * Convert bitmap to data.
     *
     * @param argbBitmap Bitmap
     * @return bitmap data
     */
    private Bundle bitmapToBundle(Bitmap argbBitmap) {
        Bundle bitmapBundle = null;
        if (argbBitmap == null) {
            return null;
        }
        bitmapBundle = new Bundle();
        int w = argbBitmap.getWidth();
        int h = argbBitmap.getHeight();
        // Pack data.
        bitmapBundle.putInt("image_width", w);
        bitmapBundle.putInt("image_height", h);
        // Read pixels.
        ByteBuffer pixels = ByteBuffer.allocate(w * h * 4);
        argbBitmap.copyPixelsToBuffer(pixels);
        byte[] data = pixels.array();
        bitmapBundle.putByteArray("image_data", data);
        MessageDigest md5 = null;
        // If MD5 is unavailable, the error is only printed and the bundle is returned without
        // image_hashcode.
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (md5 != null) {
            md5.update(data, 0, data.length);
            byte[] hash = md5.digest();
            StringBuilder hx = new StringBuilder("");
            for (int i = 0; i < hash.length; ++i) {
                // Adding 0x100 forces three hex digits so that substring(1) keeps two with a
                // leading zero: 0x0A gives 266, then "10a", then "0a". Masking turns byte -1 into
                // 255, giving "1ff" and then "ff". The 16 digest bytes become 32 lowercase digits.
                hx.append(Integer.toString((hash[i] & 0xFF) + 0x100, 16).substring(1));
            }
            bitmapBundle.putString("image_hashcode", hx.toString());
        }

        return bitmapBundle;
    }
}
