/*
 * Robolectric tests of how the Cashfree checkout screen answers on two routes: a native
 * PaymentListener, or a Unity receiver whose calls are read back from log lines tagged
 * UnityPlayer. Each test starts a payment through the CashFreeUtility singleton from a plain host
 * activity. It then builds PaymentCashfreeActivity from the resulting intent and checks what the
 * listener or Unity received and that the screen closed. After each test the Unity receiver names
 * in AppConstant and the singleton are reset, so one test's route does not leak into the next.
 */
package com.payment.cashfreeunityplugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cashfree.pg.core.api.utils.CFErrorResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CashFreePaymentTest {
    /** Writes down what reaches the native route. */
    public static class RecordingListener implements PaymentListener {
        /**
         * Entries read "success id" or "failure status message orderId", joined by single spaces;
         * public so the host example can print them.
         */
        public final List<String> calls = new ArrayList<>();

        @Override
        public void onPaymentSuccess(String response) {
            calls.add("success " + response);
        }

        @Override
        public void onPaymentFailure(String response, String message, String orderId) {
            calls.add("failure " + response + " " + message + " " + orderId);
        }
    }

    private final RecordingListener listener = new RecordingListener();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void forgetTheUnityReceiver() {
        AppConstant.CLASS_NAME = "";
        AppConstant.SUCCESS_METHOD_NAME = "";
        AppConstant.FAILURE_METHOD_NAME = "";
        CashFreeUtility.mInstance = null;
    }

    /** Opens the checkout screen that the last start asked for; the SDK answers once the main looper runs. */
    private PaymentCashfreeActivity openCheckout() {
        Intent started = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(PaymentCashfreeActivity.class, started).create().get();
    }

    /** What reached the Unity stand-in, as "object.method(message)". */
    public static List<String> unityCalls() {
        List<String> calls = new ArrayList<>();
        // One entry per message logged under that tag, in logging order.
        ShadowLog.getLogsForTag("UnityPlayer").forEach(log -> calls.add(log.msg));
        return calls;
    }

    @Test
    public void nativeRouteHearsTheUnpaidCheckout() {
        CashFreeUtility.getInstance().initCashFreePayment(game, listener, "session_token", "ORD1", false, false);
        PaymentCashfreeActivity activity = openCheckout();
        // Idling lets the SDK's answer run; with no payment made it reports the failure
        // payment_not_completed.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("failure FAILED payment_not_completed ORD1"), listener.calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unityRouteHearsTheUnpaidUpiCheckout() {
        CashFreeUtility.getInstance().initCashFreePayment(game, "Shop", "onPaid", "onFailed", "session_token", "ORD2", false, true);
        PaymentCashfreeActivity activity = openCheckout();
        shadowOf(Looper.getMainLooper()).idle();

        // The Unity route gets only the order id, sent to the failure method of the named object.
        assertEquals(List.of("Shop.onFailed(ORD2)"), unityCalls());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aVerifiedPaymentReachesTheListenerOrUnity() {
        CashFreeUtility.getInstance().initCashFreePayment(game, listener, "session_token", "ORD3", false, false);
        // Calling onPaymentVerify directly plays the SDK's verified-payment callback.
        openCheckout().onPaymentVerify("ORD3");
        assertEquals(List.of("success ORD3"), listener.calls);

        // The Unity start sets the receiver names, so this verify goes to Shop.onPaid and the
        // listener list stays at one entry.
        CashFreeUtility.getInstance().initCashFreePayment(game, "Shop", "onPaid", "onFailed", "session_token", "ORD4", false, false);
        openCheckout().onPaymentVerify("ORD4");
        assertEquals(List.of("Shop.onPaid(ORD4)"), unityCalls());
    }

    @Test
    public void aCheckoutThatCannotStartStillAnswers() {
        // Empty session id first, then an empty order id; each screen closes without starting a
        // payment.
        CashFreeUtility.getInstance().initCashFreePayment(game, listener, "", "ORD5", false, false);
        assertTrue(openCheckout().isFinishing());
        CashFreeUtility.getInstance().initCashFreePayment(game, listener, "session_token", "", false, true);
        assertTrue(openCheckout().isFinishing());

        // Each message names the missing field, and the second entry ends in a space because its
        // order id is empty.
        assertEquals(List.of("failure FAILED paymentSessionID is missing ORD5", "failure FAILED orderId is missing "), listener.calls);
    }

    @Test
    public void anIncompleteFailureStillReachesTheListenerAndCloses() {
        CashFreeUtility.getInstance().initCashFreePayment(game, listener, "session_token", "ORD6", false, false);
        PaymentCashfreeActivity activity = openCheckout();

        // A response with no status or message and a null second argument still produces one
        // failure.
        activity.onPaymentFailure(new CFErrorResponse(null, null, "no status or message"), null);
        // Three spaces mean status, message and order id all arrived as empty strings; had they
        // arrived as null, the text would contain "null".
        assertEquals(List.of("failure   "), listener.calls);
        assertEquals(List.of(), unityCalls());
        assertTrue(activity.isFinishing());
    }
}
