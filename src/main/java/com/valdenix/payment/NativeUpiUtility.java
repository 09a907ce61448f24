/*
 * Lazily creates a shared instance whose initUpiPayment starts UpiPaymentActivity with a UPI URL
 * and an order ID as extras; no result path back to the caller is set up here.
 */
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
     * The extras use the keys in Constants, which UpiPaymentActivity reads.
     */
    public void initUpiPayment(Activity activity, String upiUrl, String orderId) {
        Intent intent = new Intent(activity, UpiPaymentActivity.class);
        intent.putExtra(Constants.PAYMENT_URL, upiUrl);
        intent.putExtra(Constants.ORDER_ID, orderId);
        // Unlike the Cashfree launcher, this start is not wrapped in a try, so a failure reaches
        // the caller.
        activity.startActivity(intent);
    }

}
