/*
 * Static access point returning the single shared EventLogger instance.
 */
package com.baidu.logstats.event;

public class EventLoggerProvider {
	public static EventLogger getEventLogger() {
		EventLogger logger = EventLogger.getInstance();
		return logger;
	}
}
