/*
 * Stand-in for the Alipay SDK's PayTask (a billing service that can't be had here). There is no Alipay on this
 * device and no account to pay with, so every payment ends unpaid: resultStatus 6001, cancelled. Nothing in the app,
 * its start-up or its settings can change that; the cashier below is package-private, so only a test placed in this
 * package can stand in for the payer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** Answers an order string as the SDK does: resultStatus, result and memo. */
    interface Cashier {
        Map<String, String> pay(String orderInfo);
    }

    static Cashier cashier;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Cashier current = cashier;
        if (current != null) {
            return current.pay(orderInfo);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "支付未完成");
        return result;
    }
}
