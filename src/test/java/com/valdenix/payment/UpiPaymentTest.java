/*
 * Checks the UPI checkout under Robolectric: tests register fake payment apps with the shadow
 * package manager, let NativeUpiUtility start the checkout from a plain host activity, then build
 * UpiPaymentActivity from the intent it requested. One test reads the order details parsed from
 * the URL, taps an app in the grid and replays that app's result; the other runs with no app
 * installed and a currency other than the rupee.
 */
package com.valdenix.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpiPaymentTest {
    /**
     * pn is URL-encoded and must show decoded as Game Shop; cu=INR selects the rupee sign.
     */
    static final String URL = "upi://pay?pa=shop@upi&pn=Game%20Shop&am=10.00&cu=INR";

    /** Puts an app on the device that answers VIEW intents on upi:// URLs. */
    public static void installUpiApp(String packageName, String label) {
        ComponentName component = new ComponentName(packageName, packageName + ".PayActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("upi");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Starts the checkout as Unity does and opens the screen that it asks for. */
    public static UpiPaymentActivity startCheckout(String url, String orderId) {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        NativeUpiUtility.getInstance().initUpiPayment(game, url, orderId);
        // The intent the utility started is replayed into a new UpiPaymentActivity, so the screen
        // gets whatever that intent carries.
        Intent started = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(UpiPaymentActivity.class, started).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheOrderAndPaysWithTheTappedApp() throws Exception {
        installUpiApp("com.example.upione", "UPI One");
        installUpiApp("com.example.upitwo", "UPI Two");
        UpiPaymentActivity activity = startCheckout(URL, "ORD1");

        assertEquals("Game Shop", text(activity, R.id.merchantName));
        assertEquals("Order ID : ORD1", text(activity, R.id.orderId));
        assertEquals("Amount : ₹ 10.00", text(activity, R.id.orderAmount));
        assertEquals(View.GONE, activity.findViewById(R.id.noDataText).getVisibility());
        RecyclerView grid = activity.findViewById(R.id.rcvUpiApps);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Two installed apps give two grid items, laid out three to a row.
        assertEquals(2, grid.getChildCount());
        View tapped = null;
        // Items are picked by label, not by position; if no label matches, tapped stays null and
        // the click throws.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (((TextView) item.findViewById(R.id.upiAppName)).getText().toString().equals("UPI Two")) {
                tapped = item;
            }
        }
        tapped.findViewById(R.id.itemUpi).performClick();

        // This is null, and the next line then fails, unless the tap launched the payment app for
        // a result.
        ShadowActivity.IntentForResult pay = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_VIEW, pay.intent.getAction());
        assertEquals(Uri.parse(URL), pay.intent.getData());
        assertEquals("com.example.upitwo", pay.intent.getPackage());
        // Replays the payment app's answer; the Status extra is expected back as a toast before
        // the screen closes.
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("Status", "SUCCESS"));
        assertEquals("SUCCESS", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutUpiAppsSaysSoAndPrintsAForeignCurrencyAsItsCode() {
        // No UPI app is registered here, so the list is expected to be empty; with cu=USD the
        // amount carries the currency code instead of the rupee sign.
        UpiPaymentActivity activity = startCheckout("upi://pay?pn=Shop&am=5.50&cu=USD", "ORD2");

        assertEquals("Amount : USD 5.50", text(activity, R.id.orderAmount));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataText).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rcvUpiApps).getVisibility());
    }
}
