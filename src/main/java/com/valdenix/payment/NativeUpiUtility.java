package com.valdenix.payment;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class NativeUpiUtility {
    public static NativeUpiUtility mInstance = null;
    public Activity activity = null;

    public NativeUpiUtility() {
        Log.e("NativeUpiUtility>>>", "yes");
    }

    public static NativeUpiUtility getInstance() {
        Log.e("getInstance>>>", "yes");
        if (mInstance == null) {
            mInstance = new NativeUpiUtility();
        }
        return mInstance;
    }

    /**
     * The extras use the literal keys "PAYMENT_URL" and "ORDER_ID", which must match what
     * UpiPaymentActivity reads.
     */
    public void initUpiPayment(Activity activity, String upiUrl, String orderId) {
        Intent intent = new Intent(activity, UpiPaymentActivity.class);
        intent.putExtra("PAYMENT_URL", upiUrl);
        intent.putExtra("ORDER_ID", orderId);
        activity.startActivity(intent);
    }

}
