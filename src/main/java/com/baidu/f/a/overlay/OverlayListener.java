/*
 * Three overlay events, which ListenerAdapter maps to clearing, redrawing and destroying.
 */
package com.baidu.f.a.overlay;

import com.baidu.mapapi.map.a3.c_2;

public interface OverlayListener {
    public void onDraw(c_2 polyline);

    public void onUpdate(c_2 polyline);

    public void onStop(c_2 polyline);

}
