// Stand-in for the map SDK's trace layer (OverlayLayer), a renderer layer: keeps what it is given to draw (trace data,
// image, options, visibility); nothing is drawn, as there is no map engine here.
package com.baidu.f.a.overlay;

import android.os.Bundle;

import com.baidu.platform.comapi.map.f0;

public class OverlayLayer {
    public volatile f0 traceData;
    public volatile Bundle image;
    public boolean visible, closed, animate;
    public int duration, animationType, option;
    public int refreshCount;

    public void setVisible(boolean visible) { this.visible = visible; }

    public void setClosed(boolean closed, boolean animate, int duration, int animationType) {
        this.closed = closed;
        this.animate = animate;
        this.duration = duration;
        this.animationType = animationType;
    }

    public void setOption(int option) { this.option = option; }

    public void setImage(Bundle image) { this.image = image; }

    public void setTraceData(f0 traceData) { this.traceData = traceData; }

    public void clear() {
        traceData = null;
        image = null;
    }

    public synchronized void refresh() { refreshCount++; }
}
