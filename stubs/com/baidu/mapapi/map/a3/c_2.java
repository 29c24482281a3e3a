// Stand-in for the map SDK's trace overlay (minified com.baidu.mapapi.map.a3.c): the points of the trace and how it is
// drawn (closed or open, animation, colours, width, icon), with the listener of its draw stages.
package com.baidu.mapapi.map.a3;

import android.graphics.Bitmap;

import com.baidu.f.a.overlay.OverlayListener;
import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class c_2 {
    /** The trace's icon. */
    public static class Icon {
        public Bitmap bitmap;

        public Bitmap d() {
            return bitmap;
        }
    }

    public OverlayListener l;
    private final List<LatLng> points;
    public boolean closed, animate, pointMove, rotate;
    public int duration = 300, animationType, option, color = 0xFF0000FF, width = 14;
    public Icon icon;

    c_2(List<LatLng> points) {
        this.points = points;
    }

    public List<LatLng> h() { return points; }
    public boolean j() { return closed; }
    public boolean c() { return animate; }
    public int b() { return duration; }
    public int d() { return animationType; }
    public int l() { return option; }
    public int e() { return color; }
    public int i() { return width; }
    public boolean m() { return pointMove; }
    public boolean k() { return rotate; }
    public Icon f() { return icon; }
}
