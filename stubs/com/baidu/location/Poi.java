// Stand-in for the location SDK (Baidu location): a point of interest near the fix (minified getters a() = name,
// c() = address).
package com.baidu.location;

public class Poi {
    private final String name;
    private final String address;

    public Poi(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String a() {
        return name;
    }

    public String c() {
        return address;
    }
}
