package com.payment.cashfreeunityplugin;

/**
 * This receives results on the native route. A failure always carries a non-null SDK status,
 * message and order ID.
 */
public interface PaymentListener {
    void onPaymentSuccess(String response);
    void onPaymentFailure(String response,String message,String orderId);
}
