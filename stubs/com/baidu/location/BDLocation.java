// Stand-in for the location SDK (Baidu location): one location result, with the minified getters that the app
// calls (E() latitude, K() longitude, F() result type, h() city, c() address, S() points of interest).
package com.baidu.location;

import java.util.List;

public class BDLocation {
    /** Result types: a satellite fix, or no fix because the device has no usable position. */
    static final int TypeGpsLocation = 61;
    static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String address;
    private final List<Poi> poiList;

    BDLocation(int locType, double latitude, double longitude, String city, String address, List<Poi> poiList) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.address = address;
        this.poiList = poiList;
    }

    public double K() {
        return longitude;
    }

    public double E() {
        return latitude;
    }

    public int F() {
        return locType;
    }

    public String h() {
        return city;
    }

    public String c() {
        return address;
    }

    public List<Poi> S() {
        return poiList;
    }
}
