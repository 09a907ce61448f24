/*
 * Runs one Cashfree payment: onCreate reads the extras, picks the sandbox or production
 * environment, starts either a UPI-intent checkout or a web checkout, and registers itself as the
 * SDK's checkout callback. The SDK then calls onPaymentVerify or onPaymentFailure. Each routes the
 * result to a Unity method or to the PaymentListener held by CashFreeUtility, depending on
 * AppConstant.CLASS_NAME, and then finishes the activity.
 */
package com.payment.cashfreeunityplugin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.cashfree.pg.api.CFPaymentGatewayService;
import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.callback.CFCheckoutResponseCallback;
import com.cashfree.pg.core.api.exception.CFException;
import com.cashfree.pg.core.api.exception.CFInvalidArgumentException;
import com.cashfree.pg.core.api.utils.CFErrorResponse;
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutPayment;
import com.cashfree.pg.core.api.webcheckout.CFWebCheckoutTheme;
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckout;
import com.cashfree.pg.ui.api.upi.intent.CFUPIIntentCheckoutPayment;

public class PaymentCashfreeActivity extends AppCompatActivity implements CFCheckoutResponseCallback {

    /**
     * Starts as sandbox; onCreate overwrites it before either checkout method builds its session,
     * so both builders see the chosen environment.
     */
    CFSession.Environment cfEnvironment = CFSession.Environment.SANDBOX;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            Intent intent = getIntent();
            String token = intent.getStringExtra(AppConstant.KEY_TOKEN);
            String paymentOrderID = intent.getStringExtra(AppConstant.KEY_ORDER_ID);
            // A missing production extra defaults to true, so an intent without it runs against
            // production; a missing UPI flag defaults to false, which selects the web checkout.
            boolean isProduction = intent.getBooleanExtra(AppConstant.IS_PRODUCTION,true);
            boolean isPaymentViaUpi = intent.getBooleanExtra(AppConstant.IS_PAYMENT_VIA_UPI,false);
            if (isProduction) {
                cfEnvironment = CFSession.Environment.PRODUCTION;
            } else {
                cfEnvironment = CFSession.Environment.SANDBOX;
            }
            // The token becomes the payment session ID in both the UPI-intent flow and the
            // web-checkout flow. A recreated activity only registers again for the running checkout.
            if(savedInstanceState == null){
                if(isPaymentViaUpi){
                    doUPIIntentCheckoutPayment(token, paymentOrderID);
                }else{
                    doWebCheckoutPayment(token, paymentOrderID);
                }
            }
            // Registered on every creation, including recreation, so the SDK calls back the live
            // activity instance; an exception here is only printed.
            try {
                CFPaymentGatewayService.getInstance().setCheckoutCallback(this);
            } catch (CFException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onPaymentVerify(String orderId) {
        Log.e("TAG111", "onPaymentVerify: " + orderId);
        // Without a Unity target class the result goes to the native listener
        if(AppConstant.CLASS_NAME.isEmpty()){
            // If no listener is set, the success is dropped, but the activity still finishes.
            if(CashFreeUtility.getInstance().paymentListener!=null){
                CashFreeUtility.getInstance().paymentListener.onPaymentSuccess(orderId);
            }
        }else {
            UnitySendMessage.INSTANCE.sendMessage(AppConstant.CLASS_NAME, AppConstant.SUCCESS_METHOD_NAME, orderId);
        }
        // Closes the activity on each path, whether or not a receiver got the result.
        finish();
    }

    @Override
    public void onPaymentFailure(CFErrorResponse response, String orderId) {
        Log.e("TAG111", "onPaymentFailure: " + response.getDescription());
        // A null status, message or orderId is passed on as "", and the activity still finishes.
        if(orderId==null){
            orderId = "";
        }
        // The listener branch needs both an empty class name and a non-null listener; otherwise
        // only the order ID goes to the Unity failure method named in AppConstant, without the
        // status or message.
        if(AppConstant.CLASS_NAME.isEmpty() && CashFreeUtility.getInstance().paymentListener!=null){
            String status = response.getStatus();
            String message = response.getMessage();
            if(status==null){
                status = "";
            }
            if(message==null){
                message = "";
            }

            if(CashFreeUtility.getInstance().paymentListener!=null){
                CashFreeUtility.getInstance().paymentListener.onPaymentFailure(status, message, orderId);
            }
        }else {
            UnitySendMessage.INSTANCE.sendMessage(AppConstant.CLASS_NAME, AppConstant.FAILURE_METHOD_NAME, orderId);
        }
        finish();
    }



    /**
     * Builds the session from the token and order ID in the environment chosen by onCreate, wraps
     * it in a default UPI-intent checkout, and hands it to the SDK with this activity as context.
     */
    public void doUPIIntentCheckoutPayment(String token, String orderId) {
        try {
            CFSession cfSession = new CFSession.CFSessionBuilder()
                    .setEnvironment(cfEnvironment)
                    .setPaymentSessionID(token)
                    .setOrderId(orderId)
                    .build();

            CFUPIIntentCheckout upiCheckout = new CFUPIIntentCheckout.CFUPIIntentBuilder()
                    .build();

            CFUPIIntentCheckoutPayment upiPayment = new CFUPIIntentCheckoutPayment
                    .CFUPIIntentPaymentBuilder()
                    .setSession(cfSession)
                    .setCfUPIIntentCheckout(upiCheckout)
                    .build();

            CFPaymentGatewayService.getInstance().doPayment(this, upiPayment);
        } catch (CFInvalidArgumentException e) {
            // These errors are logged and reported as a failure, which also closes the activity.
            Log.e("TAG111", "doUPIIntentCheckoutPayment CFInvalidArgumentException: " + e.getMessage());
            onPaymentFailure(new CFErrorResponse("FAILED", e.getMessage(), e.getMessage()), orderId);
        } catch (CFException e) {
            Log.e("TAG111", "doUPIIntentCheckoutPayment CFException: " + e.getMessage());
            onPaymentFailure(new CFErrorResponse("FAILED", e.getMessage(), e.getMessage()), orderId);
        }
    }


    /**
     * Uses the same session as the UPI path, but shows it in the web checkout with fixed
     * navigation-bar colours.
     */
    public void doWebCheckoutPayment(String token, String orderId) {
        try {
            CFSession cfSession = new CFSession.CFSessionBuilder()
                    .setEnvironment(cfEnvironment)
                    .setPaymentSessionID(token)
                    .setOrderId(orderId)
                    .build();

            CFWebCheckoutTheme cfWebCheckoutTheme = new CFWebCheckoutTheme.CFWebCheckoutThemeBuilder()
                    .setNavigationBarBackgroundColor("#fc2678")
                    .setNavigationBarTextColor("#ffffff")
                    .build();

            CFWebCheckoutPayment payment = new CFWebCheckoutPayment.CFWebCheckoutPaymentBuilder()
                    .setSession(cfSession)
                    .setCFWebCheckoutUITheme(cfWebCheckoutTheme)
                    .build();

            CFPaymentGatewayService.getInstance().doPayment(this, payment);
        } catch (CFException e) {
            e.printStackTrace();
            onPaymentFailure(new CFErrorResponse("FAILED", e.getMessage(), e.getMessage()), orderId);
        }
    }
}
