// Stand-in for the map SDK's line options (minified com.baidu.platform.comapi.map.o0): colour and width.
package com.baidu.platform.comapi.map;

public class o0 {
    public int color, width;

    public o0 a(int color) {
        this.color = color;
        return this;
    }

    public o0 b(int width) {
        this.width = width;
        return this;
    }
}
