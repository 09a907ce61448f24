// Stand-in for the Cashfree payment SDK (a billing service that can't be had here): called members only.
// It takes no payment: every checkout is answered unpaid, through onPaymentFailure.
package com.cashfree.pg.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutPayment;
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment;

public class CFPaymentGatewayService {
    private static CFPaymentGatewayService instance;
    private CFCheckoutResponseCallback callback;

    public static CFPaymentGatewayService getInstance() {
        if (instance == null) {
            instance = new CFPaymentGatewayService();
        }
        return instance;
    }

    public void setCheckoutCallback(CFCheckoutResponseCallback callback) throws CFException {
        this.callback = callback;
    }

    public void doPayment(Context context, CFWebCheckoutPayment payment) throws CFException {
        answerUnpaid(payment.getSession());
    }

    public void doPayment(Context context, CFUPIIntentCheckoutPayment payment) throws CFException {
        answerUnpaid(payment.getSession());
    }

    /** Posted, so the callback that is registered after doPayment receives it. */
    private void answerUnpaid(CFSession session) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onPaymentFailure(new CFErrorResponse("FAILED", "payment_not_completed",
                        "No payment was made: this checkout is a stand-in"), session.getOrderId());
            }
        });
    }
}
