/*
 * Runs the DortaRix checkout under Robolectric: each test starts it through DortaRixUtility from a
 * plain host activity and opens the CheckoutActivity that this start requested. It then either
 * lets the payment service answer on the main looper or hands an event straight to the activity's
 * callback. Outcomes are read from a RecordingListener or from the Unity messages that unityCalls
 * collects.
 */
package in.dortarix.devtools;

import static com.payment.cashfreeunityplugin.CashFreePaymentTest.unityCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.payment.cashfreeunityplugin.CashFreePaymentTest.RecordingListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

@RunWith(RobolectricTestRunner.class)
public class DortaRixCheckoutTest {
    static final String SESSION = "{\"requestId\": \"REQ1\", \"payload\": {\"merchantId\": \"shop\", \"clientId\": \"game\", \"environment\": \"sandbox\"}}";
    /**
     * Listener record of the unpaid answer: failure, then the status and the message, each
     * followed by one space; tests append the request id they expect.
     */
    static final String UNPAID = "failure AUTHORIZATION_FAILED No payment was made: this checkout is a stand-in ";

    private final RecordingListener listener = new RecordingListener();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void forgetTheListener() {
        // Resets the static instance after every test, so nothing one test left there reaches the
        // next.
        DortaRixUtility.mInstance = null;
    }

    /** Opens the checkout screen that the last start asked for; the SDK answers once the looper is past its 1 s delay. */
    private ActivityController<CheckoutActivity> openCheckout() {
        // Each call consumes one started intent, so every start needs its own open.
        Intent started = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(CheckoutActivity.class, started).setup();
    }

    /** Hands the activity's SDK callback one event. */
    private static void deliver(CheckoutActivity activity, String event) throws Exception {
        // The adapter factory is private, so reflection reaches it; events sent this way skip the
        // payment service and carry no response handler.
        Method create = CheckoutActivity.class.getDeclaredMethod("createHyperPaymentsCallbackAdapter");
        create.setAccessible(true);
        ((HyperPaymentsCallbackAdapter) create.invoke(activity)).onEvent(new JSONObject(event), null);
    }

    private static void runPastTheDelay() {
        // Runs every main-looper task due within the next second, which covers the posted service
        // events and the one-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void nativeRouteHearsTheUnpaidCheckout() {
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, listener, SESSION, 19.999);
        ActivityController<CheckoutActivity> checkout = openCheckout();
        // The player steps out to a payment app and comes back before the answer.
        checkout.pause().stop().restart().resume();
        runPastTheDelay();

        // Exactly one record: leaving the screen and returning to it must not lead to a second
        // report.
        assertEquals(List.of(UNPAID + "REQ1"), listener.calls);
        assertTrue(checkout.get().isFinishing());
    }

    @Test
    public void unityRouteHearsTheUnpaidCheckout() {
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, "Shop", "onPaid", "onFailed", SESSION, 10.0);
        CheckoutActivity activity = openCheckout().get();
        runPastTheDelay();

        // Unity messages read as object.method(message): the failure method given at start
        // receives the request id.
        assertEquals(List.of("Shop.onFailed(REQ1)"), unityCalls());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aResultWithoutErrorIsAPayment() throws Exception {
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, listener, SESSION, 5.0);
        CheckoutActivity activity = openCheckout().get();
        deliver(activity, "{\"event\": \"process_result\", \"error\": false, \"requestId\": \"REQ1\", \"payload\": {\"status\": \"CHARGED\"}}");
        assertEquals(List.of("success REQ1"), listener.calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aResultWithoutPayloadOrListenerStillCloses() throws Exception {
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, listener, SESSION, 5.0);
        CheckoutActivity failed = openCheckout().get();
        deliver(failed, "{\"event\": \"process_result\", \"error\": true, \"requestId\": \"REQ1\"}");
        // No payload and no errorMessage leave both fields empty, so failure is followed by three
        // spaces before REQ1.
        assertEquals(List.of("failure   REQ1"), listener.calls);
        assertTrue(failed.isFinishing());

        // A null listener must not stop the activity from closing after a paid result.
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, null, SESSION, 5.0);
        CheckoutActivity paid = openCheckout().get();
        deliver(paid, "{\"event\": \"process_result\", \"error\": false, \"requestId\": \"REQ2\"}");
        assertTrue(paid.isFinishing());
    }

    @Test
    public void aSessionThatIsNoJsonObjectRunsEmpty() {
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, listener, "[not an object]", 5.0);
        openCheckout();
        runPastTheDelay();

        // A session that is not a JSON object yields no request id, so nothing follows the
        // trailing space.
        assertEquals(List.of(UNPAID), listener.calls);
    }

    @Test
    public void roundKeepsTheGivenPlacesRoundingHalfUp() {
        assertEquals(3.14, CheckoutActivity.Companion.round(3.14159, 2), 0);
        // Half-up: 19.999 goes to 20.0 at two places, and 2.5 goes to 3.0, where half-even
        // rounding would give 2.0.
        assertEquals(20.0, CheckoutActivity.Companion.round(19.999, 2), 0);
        assertEquals(3.0, CheckoutActivity.Companion.round(2.5, 0), 0);
        assertThrows(IllegalArgumentException.class, () -> CheckoutActivity.Companion.round(1.0, -1));
    }
}
