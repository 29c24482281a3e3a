package com.baidu.geometry;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

class ClientReadyRetryCallback extends com.baidu.e.a.a.c_2.a {
	final RequestOwner owner;

	ClientReadyRetryCallback(RequestOwner owner2) {
		this.owner = owner2;
	}

	@Override
	public void a(IBinder binder) throws RemoteException {
		Log.d(MapClientManager.TAG, "onClientReady");
		if (MapClientManager.client != null) {
			MapClientManager.client = null;
		}
		MapClientManager.client = com.baidu.e.a.a.a.a_2.a(binder);
		if (!MapClientManager.clientReady) {
			MapClientManager.request(MapClientManager.pendingRequestCode);
		}
		MapClientManager.clientReady = true;
	}
}
