// Stand-in for OkGo 2.x (com.lzy.okgo; not served by any registry): the app only sets it up, so it keeps its settings
// (timeouts, retries of failed calls, logging) in an OkHttp client. Short names as the callers use them:
// b(ms) connect timeout, c(ms) read timeout, d(ms) write timeout.
package com.lzy.okgo;

import android.app.Application;

import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private static Application context;
    private final OkHttpClient.Builder builder = new OkHttpClient.Builder();
    private int retryCount = 3;

    private OkGo() {
        builder.addInterceptor(chain -> {
            for (int attempt = 0; ; attempt++) {
                try {
                    return chain.proceed(chain.request());
                } catch (java.io.IOException e) {
                    if (attempt >= retryCount) throw e;
                }
            }
        });
    }

    public static void init(Application app) {
        context = app;
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Logs each request and its response code under the tag at the level; failures too if logException. */
    public OkGo debug(String tag, Level level, boolean logException) {
        Logger logger = Logger.getLogger(tag);
        builder.addInterceptor(chain -> {
            logger.log(level, chain.request().method() + " " + chain.request().url());
            try {
                okhttp3.Response response = chain.proceed(chain.request());
                logger.log(level, response.code() + " " + response.request().url());
                return response;
            } catch (java.io.IOException e) {
                if (logException) logger.log(level, "failed " + chain.request().url(), e);
                throw e;
            }
        });
        return this;
    }

    public OkGo b(long connectTimeoutMs) {
        builder.connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkGo c(long readTimeoutMs) {
        builder.readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkGo d(long writeTimeoutMs) {
        builder.writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS);
        return this;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }
}
