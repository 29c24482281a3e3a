// Stand-in for the map SDK's trace style (minified com.baidu.platform.comapi.map.q0): border, fill colour and width.
package com.baidu.platform.comapi.map;

public class q0 {
    public int borderColor, color, width;

    public q0 d(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public q0 a(int color) {
        this.color = color;
        return this;
    }

    public q0 b(int width) {
        this.width = width;
        return this;
    }
}
