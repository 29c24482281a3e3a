// Stand-in for the location SDK (Baidu location), a device service: each start or restart reports one location to
// the registered listeners on the main thread. The position is the device's setting, given as system properties:
// location.latitude and location.longitude (decimal degrees), location.city, location.address, and
// location.poi ("name|address" entries separated by ';'). Without latitude and longitude the device has no fix
// and the result type says so. As in the SDK, a client can only be made after the user's consent to the privacy
// terms has been passed to c(true).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean privacyAgreed;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) throws Exception {
        if (!privacyAgreed) {
            throw new Exception("the privacy terms have not been agreed to (LocationClient.c(true))");
        }
    }

    /** setAgreePrivacy */
    public static void c(boolean agreed) {
        privacyAgreed = agreed;
    }

    /** setLocOption */
    public void a(LocationClientOption option) {
        this.option = option;
    }

    /** registerLocationListener */
    public void a(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** unRegisterLocationListener */
    public void b(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** isStarted */
    public boolean f() {
        return started;
    }

    /** restart */
    public void i() {
        started = true;
        report();
    }

    /** start */
    public void j() {
        started = true;
        report();
    }

    /** stop */
    public void k() {
        started = false;
    }

    private void report() {
        BDLocation location = locate();
        main.post(() -> {
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                if (started) {
                    listener.a(location);
                }
            }
        });
    }

    private static BDLocation locate() {
        String latitude = System.getProperty("location.latitude");
        String longitude = System.getProperty("location.longitude");
        if (latitude == null || longitude == null) {
            return new BDLocation(BDLocation.TypeCriteriaException, Double.MIN_VALUE, Double.MIN_VALUE, null, null, null);
        }
        List<Poi> pois = new ArrayList<>();
        for (String entry : System.getProperty("location.poi", "").split(";")) {
            if (!entry.trim().isEmpty()) {
                String[] parts = entry.split("\\|", 2);
                pois.add(new Poi(parts[0].trim(), parts.length > 1 ? parts[1].trim() : ""));
            }
        }
        return new BDLocation(BDLocation.TypeGpsLocation, Double.parseDouble(latitude.trim()),
                Double.parseDouble(longitude.trim()), System.getProperty("location.city"),
                System.getProperty("location.address"), pois);
    }
}
