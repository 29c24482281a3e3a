/*
 * Two public boolean flags, enabled and visible, both assigned by the only constructor.
 */
package com.baidu.platform.comapi.map.state;

public class MapFlags {
    public boolean enabled = false;
    public boolean visible = false;

    public MapFlags(boolean enabled, boolean visible) {
        this.enabled = enabled;
        this.visible = visible;
    }
}
