package com.torlaren.lettercircle.util.pay.alipay;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string (the order's pay_url) with Alipay. The SDK call blocks, so it runs off the main thread; the
 * outcome comes back on the main thread: resultStatus 9000 is a payment made, anything else a failure with the
 * SDK's memo.
 */
public class AliPay {
    public static final String SUCCESS = "9000";

    /** The callback of an Alipay payment. */
    public interface PayCallback extends com.torlaren.lettercircle.util.pay.core.callback.PayCallback {
    }

    private final Activity activity;
    private final com.torlaren.lettercircle.util.pay.core.callback.PayCallback callback;

    public AliPay(Activity activity, com.torlaren.lettercircle.util.pay.core.callback.PayCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void pay(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            String status = result.get("resultStatus");
            activity.runOnUiThread(() -> {
                if (SUCCESS.equals(status)) {
                    callback.onPaySuccess(result.get("result"));
                } else {
                    callback.onPayFailed(result.get("memo"));
                }
            });
        }, "alipay").start();
    }
}
