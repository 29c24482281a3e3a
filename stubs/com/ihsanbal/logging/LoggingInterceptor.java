// Stand-in for LoggingInterceptor (com.ihsanbal.logging; not served by any registry): an OkHttp interceptor that adds
// the builder's headers to every request and logs the call at the builder's level and log priority.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    private static final String TAG = "LoggingI";
    private final Builder builder;

    private LoggingInterceptor(Builder builder) {
        this.builder = builder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        for (Map.Entry<String, String> header : builder.headers.entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        Request sent = request.build();
        if (builder.level == Level.NONE) return chain.proceed(sent);
        Log.println(builder.priority, TAG, "--> " + sent.method() + " " + sent.url()
                + (builder.level == Level.BASIC ? "" : "\n" + sent.headers()));
        long start = System.nanoTime();
        Response response = chain.proceed(sent);
        long ms = (System.nanoTime() - start) / 1000000;
        // Only the response body is logged here, unlike the library, which at BODY level also logs
        // the request body.
        String body = builder.level == Level.BODY ? "\n" + response.peekBody(1024 * 1024).string() : "";
        Log.println(builder.priority, TAG, "<-- " + response.code() + " " + sent.url() + " (" + ms + "ms)"
                + (builder.level == Level.BASIC ? "" : "\n" + response.headers()) + body);
        return response;
    }

    public static class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();
        private Level level = Level.BASIC;
        private int priority = Log.INFO;

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        public Builder log(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
