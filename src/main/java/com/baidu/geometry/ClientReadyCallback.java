package com.baidu.geometry;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

final class ClientReadyCallback extends com.baidu.e.a.a.c_2.a {
	final int requestCode;

	ClientReadyCallback(int requestCode) {
		this.requestCode = requestCode;
	}

	@Override
	public void a(IBinder paramIBinder) throws RemoteException {
		Log.d(MapClientManager.TAG, "onClientReady");
		if (MapClientManager.client != null) {
			MapClientManager.client = null;
		}
		MapClientManager.client = com.baidu.e.a.a.a.a_2.a(paramIBinder);
		MapClientManager.request(this.requestCode);
		MapClientManager.clientReady = true;
	}
}
