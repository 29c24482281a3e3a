// Stand-in for the map engine's projected point (minified com.baidu.g.c.f.a): map coordinates in metres,
// b() the easting (x, from longitude) and d() the northing (y, from latitude).
package com.baidu.g.c.f;

public class a {
    private final double x;
    private final double y;

    public a(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double b() {
        return x;
    }

    public double d() {
        return y;
    }
}
