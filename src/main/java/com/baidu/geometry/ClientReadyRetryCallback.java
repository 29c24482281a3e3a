/*
 * Like the first-connection callback, this replaces the shared client with the new binder. It
 * resends MapClientManager.pendingRequestCode instead of a code of its own.
 */
package com.baidu.geometry;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.baidu.openclient.aidl.ComOpenClient;
import com.baidu.openclient.aidl.OpenClientCallback;

class ClientReadyRetryCallback extends OpenClientCallback.OpenClientCallbackStub {
	final RequestOwner owner;

	ClientReadyRetryCallback(RequestOwner owner2) {
		this.owner = owner2;
	}

	@Override
	public void notifyBinder(IBinder binder) throws RemoteException {
		Log.d(MapClientManager.TAG, "onClientReady");
		if (MapClientManager.client != null) {
			MapClientManager.client = null;
		}
		MapClientManager.client = ComOpenClient.ComOpenClientStub.asInterface(binder);
		// Once clientReady is true, later notifications only swap in the new client and send
		// nothing.
		if (!MapClientManager.clientReady) {
			MapClientManager.request(MapClientManager.pendingRequestCode);
		}
		MapClientManager.clientReady = true;
	}
}
