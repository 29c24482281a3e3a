// Stand-in for the location SDK (Baidu location): the request options, set through minified boolean setters
// (f, h, i, m) that the stand-in keeps; its answer does not depend on them.
package com.baidu.location;

import java.util.HashMap;
import java.util.Map;

public class LocationClientOption {
    private final Map<String, Boolean> flags = new HashMap<>();

    public void f(boolean value) {
        flags.put("f", value);
    }

    public void h(boolean value) {
        flags.put("h", value);
    }

    public void i(boolean value) {
        flags.put("i", value);
    }

    public void m(boolean value) {
        flags.put("m", value);
    }
}
