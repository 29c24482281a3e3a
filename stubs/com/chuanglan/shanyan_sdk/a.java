// Stand-in for the one-key login SDK (ShanYan OneKeyLoginManager, minified as a). One-key login asks the mobile
// carrier for the number of the SIM in the device; there is no carrier here, so the stand-in accepts the set-up
// and answers every number pre-fetch and every request to open the authorization page with a failure code, which
// sends the app to its own phone login. Callbacks arrive on the main thread, as the SDK's do.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ResultCallback;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public final class a {
    private static final int CODE_INIT_SUCCESS = 1022;
    private static final int CODE_NOT_INITIALIZED = 1021;
    private static final int CODE_NOT_AVAILABLE = 1023;
    private static final String NOT_AVAILABLE = "{\"innerCode\":1023,\"innerDesc\":\"one-key login is not available on this device: no carrier network\"}";
    private static final a INSTANCE = new a();

    private final Handler main = new Handler(Looper.getMainLooper());
    private String appId;
    private ShanYanUIConfig uiConfig;
    private OneKeyLoginListener loginListener;

    private a() {
    }

    /** getInstance */
    public static a f() {
        return INSTANCE;
    }

    /** init: keeps the app id. */
    public void a(Context context, String appId, InitListener listener) {
        this.appId = appId;
        boolean ok = appId != null && !appId.isEmpty();
        answer(listener, ok ? CODE_INIT_SUCCESS : CODE_NOT_INITIALIZED,
                ok ? "{\"innerDesc\":\"init ok\"}" : "{\"innerDesc\":\"app id missing\"}");
    }

    /** getPhoneInfo: pre-fetches the SIM's number. */
    public void a(GetPhoneInfoListener listener) {
        answer(listener, appId == null ? CODE_NOT_INITIALIZED : CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    /** setAuthThemeConfig: the look of the authorization page. */
    public void a(ShanYanUIConfig config) {
        uiConfig = config;
    }

    /** openLoginAuth: opens the authorization page; the login listener would get the token. */
    public void a(boolean finishOnSuccess, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.loginListener = loginListener;
        answer(openListener, appId == null ? CODE_NOT_INITIALIZED : CODE_NOT_AVAILABLE, NOT_AVAILABLE);
    }

    /** finishAuthActivity: closes the authorization page (none is open here). */
    public void a() {
        uiConfig = null;
    }

    /** removeAllListener */
    public void d() {
        loginListener = null;
    }

    private void answer(ResultCallback callback, int code, String result) {
        if (callback != null) {
            main.post(() -> callback.onResult(code, result));
        }
    }
}
