/*
 * Plain mutable holder for one log entry's type, code, tag and message, as passed to listeners.
 */
package com.baidu.logstats.event;

public class LogRecord {
	public int type;
	public int code;
	public String tag;
	public String message;

	public LogRecord(int type, int code, String tag, String message) {
		this.type = type;
		this.code = code;
		this.tag = tag;
		this.message = message;
	}
}
