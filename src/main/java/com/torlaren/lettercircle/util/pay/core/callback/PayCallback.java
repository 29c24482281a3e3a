package com.torlaren.lettercircle.util.pay.core.callback;

/**
 * The outcome of one payment: success with the payment service's result, or failure with the message to show.
 */
public interface PayCallback {
    void onPaySuccess(String result);

    void onPayFailed(String message);
}
