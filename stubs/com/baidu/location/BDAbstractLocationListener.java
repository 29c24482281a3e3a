// Stand-in for the location SDK (Baidu location): receives each location result (minified a() =
// onReceiveLocation).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void a(BDLocation location);
}
