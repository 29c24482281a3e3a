// Stand-in for the map engine's plain double point (minified com.baidu.g.c.f.c): d is x (longitude), e is y (latitude).
package com.baidu.g.c.f;

public class c_2 {
    public final double d;
    public final double e;

    public c_2(double x, double y) {
        this.d = x;
        this.e = y;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof c_2 && ((c_2) o).d == d && ((c_2) o).e == e;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(d) * 31 + Double.hashCode(e);
    }
}
