package com.baidu.geometry;

import android.content.Context;

final class TimeoutWatchdog implements Runnable {
	final Context context;
	final int mode;

	TimeoutWatchdog(Context context2, int mode2) {
		this.context = context2;
		this.mode = mode2;
	}

	@Override
	public void run() {
		long startMillis = System.currentTimeMillis();
		// Spin until interrupted; once 3 s have passed, reconnect and resend on every pass
		do {
			if (System.currentTimeMillis() - startMillis > 3000L) {
				MapClientManager.connect(this.context);
				MapClientManager.requestWithMode(this.mode, this.context);
			}
		} while (!MapClientManager.watchdog.isInterrupted());
	}
}
