/*
 * Receives the binder handed back through the callback, stores it as the shared
 * MapClientManager.client, then sends the request code captured at construction and marks the
 * client ready.
 */
package com.baidu.geometry;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.openclient.aidl.ComOpenClient;
import com.baidu.openclient.aidl.OpenClientCallback;

final class ClientReadyCallback extends OpenClientCallback.OpenClientCallbackStub {
	final int requestCode;

	ClientReadyCallback(int requestCode) {
		this.requestCode = requestCode;
	}

	@Override
	public void notifyBinder(IBinder paramIBinder) throws RemoteException {
		Log.d(MapClientManager.TAG, "onClientReady");
		if (MapClientManager.client != null) {
			MapClientManager.client = null;
		}
		MapClientManager.client = ComOpenClient.ComOpenClientStub.asInterface(paramIBinder);
		// The request is sent before clientReady is set, so anything reading that flag sees true
		// only after the request call has returned.
		MapClientManager.request(this.requestCode);
		MapClientManager.clientReady = true;
	}
}
