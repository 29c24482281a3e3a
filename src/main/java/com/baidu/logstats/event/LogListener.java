/*
 * Callback through which LogManager.dispatch hands each LogRecord to registered observers.
 */
package com.baidu.logstats.event;

public interface LogListener {
	void onLog(LogRecord record);
}
