/*
 * Helpers for the installed map app: one turns its version name into an integer, and the other
 * opens a web page tagged with the caller's source.
 */
package com.baidu.geometry;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MapAppUtils {
	public static int getAppVersionCode(Context context) {
		if (context == null) {
			return 0;
		}
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pInfo = null;
			int versionCode = 0;
			// An uninstalled package throws NameNotFoundException, which the catch turns into 0.
			pInfo = pm.getPackageInfo("com.baidu.BaiduMap", 0);
			String versionName = pInfo.versionName;
			if ((versionName != null) && (versionName.length() > 0)) {
				// Dots are removed and the rest is parsed, so "10.2.5" becomes 1025. A name with
				// any other non-digit character throws, and the method returns 0.
				versionCode = Integer.valueOf(versionName.trim().replace(".", "").trim()).intValue();
			}
			return versionCode;
		} catch (Exception e) {
		}
		return 0;
	}

	public static void openMapWebPage(Context context) {
		if (context == null) {
			return;
		}
		String source = MapClientManager.getSourceTag(context);
		// The source tag is placed inside square brackets in the fr query parameter, exactly as
		// returned.
		String param = "fr=sdk_[" + source + "]";
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		Uri uri = Uri.parse("https://map.baidu.com/zt/client/index/?" + param);
		intent.setData(uri);
		context.startActivity(intent);
	}
}
