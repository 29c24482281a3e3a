// Stand-in for Level of LoggingInterceptor (com.ihsanbal.logging; not served by any registry): how much of each call
// is logged.
package com.ihsanbal.logging;

public enum Level {
    NONE, BASIC, HEADERS, BODY
}
