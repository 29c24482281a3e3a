// Stand-in for the map SDK's JSON writer (minified as LoginNavigator): an object of keys and values written as JSON
// text, on the platform's JSONStringer.
package com.baidu.platform.comapi.util;

import org.json.JSONException;
import org.json.JSONStringer;

public class LoginNavigator {
    private final JSONStringer json = new JSONStringer();

    public LoginNavigator beginObject() {
        try { json.object(); } catch (JSONException e) { throw new IllegalStateException(e); }
        return this;
    }

    public LoginNavigator endObject() {
        try { json.endObject(); } catch (JSONException e) { throw new IllegalStateException(e); }
        return this;
    }

    public LoginNavigator key(String name) {
        try { json.key(name); } catch (JSONException e) { throw new IllegalStateException(e); }
        return this;
    }

    public LoginNavigator value(Object value) {
        try { json.value(value); } catch (JSONException e) { throw new IllegalStateException(e); }
        return this;
    }

    public LoginNavigator putStringValue(String name, String value) {
        return key(name).value(value);
    }

    public String getJson() {
        return json.toString();
    }
}
