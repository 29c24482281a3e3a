// Stand-in for the map SDK's client of the Baidu Maps app (MapClientManager): it binds to the maps app's open
// service and sends it requests through the connected client. That app is a host that is not on this device, so
// connect() finds no service to bind and a request goes out only once a client has been handed over.
package com.baidu.geometry;

import android.content.Context;

import com.baidu.openclient.aidl.ComOpenClient;

class MapClientManager {
    static final String TAG = "MapClientManager";
    static ComOpenClient client;
    static volatile boolean clientReady;
    static int pendingRequestCode;
    static Thread watchdog = new Thread();

    /** Binds to the maps app's open service; the app is not on this device, so there is nothing to bind. */
    static void connect(Context context) {
    }

    /** Sends the request through the client, or keeps it for when the client is ready. */
    static boolean request(int requestCode) {
        pendingRequestCode = requestCode;
        if (client == null) {
            return false;
        }
        try {
            return client.dispatchEvent("request", String.valueOf(requestCode), null);
        } catch (android.os.RemoteException e) {
            return false;
        }
    }

    static boolean requestWithMode(int mode, Context context) {
        return request(mode);
    }

    /** The tag that names the calling app to the maps app: its package name. */
    static String getSourceTag(Context context) {
        return context.getPackageName();
    }
}
