/*
 * Starts a Cashfree checkout by launching PaymentCashfreeActivity with the token, order ID,
 * environment flag and UPI flag as extras, and records where the result should go. One overload
 * stores a Unity class and method names in AppConstant's statics. The other clears the class name
 * and keeps a PaymentListener on the shared instance, which the activity reads back through
 * getInstance when the checkout ends.
 */
package com.payment.cashfreeunityplugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class CashFreeUtility {
    public static CashFreeUtility mInstance = null;
    public Activity activity = null;
    public PaymentListener paymentListener=null;
    public CashFreeUtility(){
        Log.e("CashFreeUtility>>>","yes");
    }

    /**
     * Lazily creates the shared instance on first call; the activity fetches the listener from
     * this same instance, so only a listener set on it receives results.
     */
    public static CashFreeUtility getInstance() {
        Log.e("getInstance>>>","yes");
        if(mInstance == null)
        {
            mInstance = new CashFreeUtility();
        }
        return mInstance;
    }

    public void initCashFreePayment(Activity activity, String className, String successMethodName, String failureMethodName, String token, String orderId, boolean isProduction, boolean isPaymentViaUpi){
        this.activity=activity;
        // Set before the launch so that the activity, which reads these statics when the checkout
        // ends, reports to this Unity target; they keep their values until the next call.
        AppConstant.CLASS_NAME=className;
        AppConstant.SUCCESS_METHOD_NAME=successMethodName;
        AppConstant.FAILURE_METHOD_NAME=failureMethodName;
        try {
            Log.e("initPayment>>>","yes");
            Intent intent = new Intent(activity, PaymentCashfreeActivity.class);
            intent.putExtra(AppConstant.KEY_TOKEN, token);
            intent.putExtra(AppConstant.KEY_ORDER_ID, orderId);
            intent.putExtra(AppConstant.IS_PRODUCTION, isProduction);
            intent.putExtra(AppConstant.IS_PAYMENT_VIA_UPI, isPaymentViaUpi);
            activity.startActivity(intent);
        }catch (Exception e){
            Log.e("TAG1111","initCashFreePayment: "+e.getMessage());
        }
    }


    /**
     * This is the native route. It clears AppConstant.CLASS_NAME, so the listener gets the results.
     */
    public void initCashFreePayment(Activity activity,PaymentListener paymentListener, String token, String orderId, boolean isProduction, boolean isPaymentViaUpi){
        this.activity=activity;
        this.paymentListener=paymentListener;
        AppConstant.CLASS_NAME="";
        // A missing listener is only logged, and only in sandbox mode; the launch goes ahead
        // either way.
        if(!isProduction && paymentListener==null){
            Log.e("TAG1212","initCashFreePayment: payment listener is null");
        }
        try {
            Log.e("initPayment>>>","yes");
            Intent intent = new Intent(activity, PaymentCashfreeActivity.class);
            intent.putExtra(AppConstant.KEY_TOKEN, token);
            intent.putExtra(AppConstant.KEY_ORDER_ID, orderId);
            intent.putExtra(AppConstant.IS_PRODUCTION, isProduction);
            intent.putExtra(AppConstant.IS_PAYMENT_VIA_UPI, isPaymentViaUpi);
            activity.startActivity(intent);
        }catch (Exception e){
            Log.e("TAG1111","initCashFreePayment: "+e.getMessage());
        }
    }

}
