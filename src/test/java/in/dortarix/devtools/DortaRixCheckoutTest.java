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

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import in.dortarix.hypersdk.ui.HyperPaymentsCallbackAdapter;

@RunWith(RobolectricTestRunner.class)
public class DortaRixCheckoutTest {
    static final String SESSION = "{\"requestId\": \"REQ1\", \"payload\": {\"merchantId\": \"shop\", \"clientId\": \"game\", \"environment\": \"sandbox\"}}";
    static final String UNPAID = "failure AUTHORIZATION_FAILED No payment was made: this checkout is a stand-in ";

    private final RecordingListener listener = new RecordingListener();
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void forgetTheListener() {
        DortaRixUtility.mInstance = null;
    }

    /** Opens the checkout screen that the last start asked for; the SDK answers once the looper is past its 1 s delay. */
    private CheckoutActivity openCheckout() {
        Intent started = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(CheckoutActivity.class, started).setup().get();
    }

    private static void runPastTheDelay() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void nativeRouteHearsTheUnpaidCheckout() {
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, listener, SESSION, 19.999);
        CheckoutActivity activity = openCheckout();
        runPastTheDelay();

        assertEquals(List.of(UNPAID + "REQ1"), listener.calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unityRouteHearsTheUnpaidCheckout() {
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, "Shop", "onPaid", "onFailed", SESSION, 10.0);
        CheckoutActivity activity = openCheckout();
        runPastTheDelay();

        assertEquals(List.of("Shop.onFailed(REQ1)"), unityCalls());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aResultWithoutErrorIsAPayment() throws Exception {
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, listener, SESSION, 5.0);
        CheckoutActivity activity = openCheckout();

        Method create = CheckoutActivity.class.getDeclaredMethod("createHyperPaymentsCallbackAdapter");
        create.setAccessible(true);
        ((HyperPaymentsCallbackAdapter) create.invoke(activity)).onEvent(new JSONObject(
                "{\"event\": \"process_result\", \"error\": false, \"requestId\": \"REQ1\", \"payload\": {\"status\": \"CHARGED\"}}"), null);
        assertEquals(List.of("success REQ1"), listener.calls);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSessionThatIsNoJsonObjectRunsEmpty() {
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, listener, "[not an object]", 5.0);
        openCheckout();
        runPastTheDelay();

        assertEquals(List.of(UNPAID), listener.calls);
    }

    @Test
    public void roundKeepsTheGivenPlacesRoundingHalfUp() {
        assertEquals(3.14, CheckoutActivity.Companion.round(3.14159, 2), 0);
        assertEquals(20.0, CheckoutActivity.Companion.round(19.999, 2), 0);
        assertEquals(3.0, CheckoutActivity.Companion.round(2.5, 0), 0);
        assertThrows(IllegalArgumentException.class, () -> CheckoutActivity.Companion.round(1.0, -1));
    }
}
