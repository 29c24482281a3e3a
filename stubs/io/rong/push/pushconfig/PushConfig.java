// Stand-in for the IM SDK's push settings (RongCloud io.rong.push.pushconfig.PushConfig): holds the vendor push
// channel the app turns on. There is no push service on this machine.
package io.rong.push.pushconfig;

public class PushConfig {
    private String miAppId;
    private String miAppKey;

    public static class Builder {
        private final PushConfig config = new PushConfig();

        public Builder enableMiPush(String appId, String appKey) {
            config.miAppId = appId;
            config.miAppKey = appKey;
            return this;
        }

        public PushConfig build() {
            return config;
        }
    }
}
