// Stand-in for the map SDK's base event logger (BaseLogger): builds an event's tag from the page, the object and the
// action, joining the parts given with '.'.
package com.baidu.logstats.event;

public class BaseLogger {
    protected BaseLogger() {
    }

    protected String buildTag(String pageName, String clickObject, String actType) {
        StringBuilder tag = new StringBuilder();
        for (String part : new String[]{pageName, clickObject, actType}) {
            if (part != null && !part.isEmpty()) {
                tag.append(tag.length() == 0 ? "" : ".").append(part);
            }
        }
        return tag.toString();
    }
}
