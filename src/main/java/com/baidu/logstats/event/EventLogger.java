/*
 * Turns a page, click object and action type into a tag with the inherited buildTag, then hands it
 * and optional extra parameters to the shared LogManager under type 1200 and code 1.
 */
package com.baidu.logstats.event;

import java.util.Map;

public class EventLogger extends BaseLogger {
	private static class SingletonHolder {
		/**
		 * The holder idiom defers creation until the first getInstance call, and class
		 * initialization makes it thread-safe.
		 */
		private static final EventLogger INSTANCE = new EventLogger();
	}

	public static EventLogger getInstance() {
		return SingletonHolder.INSTANCE;
	}

	private EventLogger() {
		super();
	}

	public void logEvent(String pageName, String clickObject, String actType,
			Map<String, Object> extParams) {
		String tag = buildTag(pageName, clickObject, actType);
		LogManager.getInstance().logWithParams(1200, 1, tag, extParams);
	}
}
