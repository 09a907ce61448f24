package in.dortarix.devtools;

import android.app.Activity;
import android.content.Intent;

import com.payment.cashfreeunityplugin.PaymentListener;

/**
 * Starts a HyperSDK payment in CheckoutActivity and keeps the native listener, which
 * CheckoutActivity reads back through getPaymentInstance() when a result arrives.
 */
public class DortaRixUtility {
    public static DortaRixUtility mInstance = null;
    public PaymentListener mListener = null;

    public static DortaRixUtility getPaymentInstance() {
        if (mInstance == null) {
            mInstance = new DortaRixUtility();
        }
        return mInstance;
    }

    /**
     * This is the Unity route: a non-empty className sends the result through UnitySendMessage to
     * these method names.
     */
    public void initDortaRixPayment(Activity activity, String className, String successMethodName, String failureMethodName, String sessionResponse, double amount) {
        Intent intent = new Intent(activity, CheckoutActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("successMethodName", successMethodName);
        intent.putExtra("failureMethodName", failureMethodName);
        intent.putExtra("sessionResponse", sessionResponse);
        intent.putExtra("amount", amount);
        activity.startActivity(intent);
    }

    /**
     * This is the native route: with no Unity class the result goes to paymentListener.
     */
    public void initDortaRixPayment(Activity activity, PaymentListener paymentListener, String sessionResponse, double amount) {
        mListener = paymentListener;
        initDortaRixPayment(activity, "", "", "", sessionResponse, amount);
    }

    public void onPaymentFailure(String status, String message, String requestId) {
        if (mListener != null) {
            mListener.onPaymentFailure(status, message, requestId);
        }
    }
}
