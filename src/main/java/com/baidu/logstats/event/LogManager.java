/*
 * Central sink that writes statistics records to the native logger and mirrors them to listeners.
 * The singleton's constructor first publishes screen, device and output-path values as JSON under
 * "logstatistics" through SysParamsManager, then creates NALogStatistics, so this setup happens
 * once, on the first getInstance. logWithParams serializes a parameter map into a JSON message and
 * calls log. log dispatches a LogRecord to listeners only in debug or log-monitor mode, then
 * passes the entry to the native addLog.
 */
package com.baidu.logstats.event;

import android.os.Build;

import com.baidu.sdk.common.LoginNavigator2;
import com.baidu.support.system.util.DeviceInfo;
import com.baidu.platform.comapi.util.LoginNavigator;
import com.baidu.platform.comapi.util.SysParamsManager;
import com.baidu.platform.comapi.util.ToastUtils;
import com.baidu.platform.comjni.base.logstatistics.NALogStatistics;

import java.util.ArrayList;
import java.util.Map;

public class LogManager {
	/**
	 * Null until ensureNativeLogger runs; while it is null, log writes nothing and returns false.
	 */
	private NALogStatistics nativeLogger = null;
	private ArrayList<LogListener> listeners = new ArrayList<LogListener>();

	private static class SingletonHolder {
		private static final LogManager INSTANCE = new LogManager();
	}

	public static LogManager getInstance() {
		return SingletonHolder.INSTANCE;
	}

	/**
	 * Reports device parameters before creating the native logger, does both only when it is still
	 * null, and returns true in every case.
	 */
	private boolean ensureNativeLogger() {
		if (nativeLogger == null) {
			reportDeviceInfo();
			nativeLogger = new NALogStatistics();
		}
		return true;
	}

	private void reportDeviceInfo() {
		LoginNavigator builder = new LoginNavigator();
		builder.beginObject();
		builder.key("sw").value(ToastUtils.getInstance().getScreenWidth());
		builder.key("sh").value(ToastUtils.getInstance().getScreenHeight());
		builder.putStringValue("ver", "2");
		builder.putStringValue("pd", "mapsdk");
		builder.putStringValue("os", "android");
		builder.putStringValue("sv", DeviceInfo.getSdkVersion());
		builder.putStringValue("ov", "Android" + Build.VERSION.SDK_INT);
		builder.putStringValue("cuid", DeviceInfo.getCuid());
		builder.putStringValue("ch", "mapsdk");
		builder.putStringValue("channel", "mapsdk");
		builder.putStringValue("mb", DeviceInfo.getPhoneModel());
		builder.putStringValue("path", ToastUtils.getInstance().getOutputPath());
		builder.endObject();
		SysParamsManager.getInstance().setParams("logstatistics", builder.getJson());
	}

	private LogManager() {
		ensureNativeLogger();
	}

	/**
	 * Null or empty params leave message null; otherwise every entry becomes one key and value in
	 * a single JSON object.
	 */
	public void logWithParams(int type, int code, String tag,
			Map<String, Object> params) {
		String message = null;
		if (params != null && params.size() > 0) {
			LoginNavigator builder = new LoginNavigator();
			builder.beginObject();
			for (String key : params.keySet()) {
				builder.key(key).value(params.get(key));
			}
			builder.endObject();
			message = builder.getJson();
		}
		log(type, code, tag, message);
	}

	/**
	 * Listeners get the record before the native write, and only when the native logger exists;
	 * the result is addLog's value, with ToastUtils statistics info passed between code and tag.
	 */
	public boolean log(int type, int code, String tag, String message) {
		if (nativeLogger != null) {
			// listeners only receive records while one of these modes is on
			if (LoginNavigator2.isDebugMode() || LoginNavigator2.isLogMonitorEnabled()) {
				dispatch(new LogRecord(type, code, tag, message));
			}
			return nativeLogger.addLog(type, code, ToastUtils.getInstance().getStatisticsInfo(), tag,
					message);
		}
		return false;
	}

	/**
	 * Calls listeners in list order on the caller's thread and always returns false.
	 */
	public boolean dispatch(LogRecord record) {
		if (listeners != null && !listeners.isEmpty()) {
			for (LogListener listener : listeners) {
				listener.onLog(record);
			}
		}
		return false;
	}
}
