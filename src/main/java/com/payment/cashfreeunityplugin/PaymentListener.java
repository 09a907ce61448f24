package com.payment.cashfreeunityplugin;

/**
 * This receives results on the native route. A failure always carries a non-null status, message
 * and order ID; one that the SDK leaves out is "".
 */
public interface PaymentListener {
    void onPaymentSuccess(String response);
    void onPaymentFailure(String status,String message,String orderId);
}
