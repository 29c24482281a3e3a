// Stand-in for the map SDK's trace data (minified com.baidu.platform.comapi.map.f0): the projected points with their
// line options, style and animation settings, as handed to a trace layer.
package com.baidu.platform.comapi.map;

import java.util.List;

public class f0 {
    public final o0 options;
    public List<com.baidu.g.c.f.a> points;
    public q0 style;
    public boolean c, d, closed, animate;
    public int animationType;

    public f0(o0 options) {
        this.options = options;
    }

    public void a(List<com.baidu.g.c.f.a> points) {
        this.points = points;
    }

    public void a(q0 style) {
        this.style = style;
    }

    public void a(boolean closed, boolean animate, int animationType) {
        this.closed = closed;
        this.animate = animate;
        this.animationType = animationType;
    }
}
