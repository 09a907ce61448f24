/*
 * Walks each plugin end to end in one Robolectric process and prints a transcript covering
 * Cashfree, HyperSDK checkout, in-app update, security and network checks, and UPI checkout. It
 * reuses helpers from each plugin's own tests, so its setup matches theirs. These include the UPI
 * app installer and checkout start, the recording listener, the Unity log reader, the local APK
 * server, the polling loop and the traffic-stats shadow. Name ordering fixes the sequence of the
 * printed sections. Each screen is built from the intent the host activity last started.
 */
package com.melvimex.games;

import static com.payment.cashfreeunityplugin.CashFreePaymentTest.unityCalls;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentevel.IauSdkUtility;
import com.fentevel.UpdateActivityTest;
import com.payment.cashfreeunityplugin.CashFreePaymentTest.RecordingListener;
import com.payment.cashfreeunityplugin.CashFreeUtility;
import com.security.plugin.SecuritySdk;
import com.sun.net.httpserver.HttpServer;
import com.talvovan.detection.NetworkUtility;
import com.talvovan.detection.NetworkUtilityTest;
import com.talvovan.detection.TrafficUtils;
import com.valdenix.payment.UpiPaymentTest;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import in.dortarix.devtools.DortaRixUtility;

/**
 * Does the Unity game's part, which can't be had here: calls each plugin's start from an activity as
 * the game's C# does, drives each screen as a player would, and prints what comes back. It asserts
 * nothing and is left out of the normal test run: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NetworkUtilityTest.ShadowTrafficStats.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class UnityHostExample {
    /**
     * Passed unchanged as sessionResponse to CheckoutActivity by both HyperSDK starts.
     */
    static final String SESSION = "{\"requestId\": \"REQ-4001\", \"payload\": {\"merchantId\": \"melvimex\", \"clientId\": \"game\", \"environment\": \"sandbox\"}}";

    /**
     * JUnit makes a new instance per test, so each test gets its own host activity and a fresh
     * listener.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecordingListener listener = new RecordingListener();

    private static void say(String line) {
        System.out.println(line);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the screen that the game's last call asked for, and lets its main looper run for a while. */
    private <T extends Activity> T open(Class<T> screen, long millis) {
        // setup drives the screen to resumed, then idleFor advances the main looper clock by
        // millis and runs what falls due; HyperSDK screens get 1000 ms, the others none.
        T activity = Robolectric.buildActivity(screen, shadowOf(game).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return activity;
    }

    @Test
    public void upiCheckout() {
        say("== UPI checkout");
        UpiPaymentTest.installUpiApp("com.example.upione", "UPI One");
        UpiPaymentTest.installUpiApp("com.example.upitwo", "UPI Two");
        // A UPI pay URI for 49.00 INR plus an order id, handed to the checkout helper from the UPI
        // tests.
        Activity upi = UpiPaymentTest.startCheckout("upi://pay?pa=shop@upi&pn=Melvimex%20Games&am=49.00&cu=INR", "ORD-1001");
        View screen = upi.getWindow().getDecorView();
        say(text(screen, com.valdenix.payment.R.id.merchantName) + " | " + text(screen, com.valdenix.payment.R.id.orderId)
                + " | " + text(screen, com.valdenix.payment.R.id.orderAmount));
        RecyclerView grid = upi.findViewById(com.valdenix.payment.R.id.rcvUpiApps);
        for (int i = 0; i < grid.getChildCount(); i++) {
            say("grid: " + text(grid.getChildAt(i), com.valdenix.payment.R.id.upiAppName));
        }
        // Taps whichever app the grid shows first, since that order is what the adapter produced.
        grid.getChildAt(0).performClick();
        Intent pay = shadowOf(upi).getNextStartedActivityForResult().intent;
        say("tap opens: " + pay.toUri(0));
        // Plays the chosen UPI app returning RESULT_OK with Status=SUCCESS, which the printed
        // toast and finishing state then reflect.
        shadowOf(upi).receiveResult(pay, Activity.RESULT_OK, new Intent().putExtra("Status", "SUCCESS"));
        say("the app answers Status=SUCCESS; toast: " + ShadowToast.getTextOfLatestToast() + "; closed: " + upi.isFinishing());
    }

    @Test
    public void cashfreePayment() {
        say("== Cashfree, native route (web checkout)");
        CashFreeUtility.getInstance().initCashFreePayment(game, listener, "session_abc", "ORD-2001", false, false);
        // Prints both whether the screen closed and what the native listener recorded.
        say("closed: " + open(com.payment.cashfreeunityplugin.PaymentCashfreeActivity.class, 0).isFinishing() + "; listener: " + listener.calls);
        say("== Cashfree, Unity route (UPI intent)");
        CashFreeUtility.getInstance().initCashFreePayment(game, "PaymentManager", "OnPaymentSuccess", "OnPaymentFailure", "session_def", "ORD-2002", false, true);
        say("closed: " + open(com.payment.cashfreeunityplugin.PaymentCashfreeActivity.class, 0).isFinishing() + "; Unity: " + unityCalls());
    }

    @Test
    public void hyperSdkCheckout() {
        say("== HyperSDK checkout, native route");
        // Only this four-argument overload stores the listener in the DortaRixUtility singleton;
        // the Unity-route call that follows leaves it in place.
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, listener, SESSION, 49.0);
        say("closed: " + open(in.dortarix.devtools.CheckoutActivity.class, 1000).isFinishing() + "; listener: " + listener.calls);
        say("== HyperSDK checkout, Unity route");
        DortaRixUtility.getPaymentInstance().initDortaRixPayment(game, "PaymentManager", "OnPaymentSuccess", "OnPaymentFailure", SESSION, 49.0);
        say("closed: " + open(in.dortarix.devtools.CheckoutActivity.class, 1000).isFinishing() + "; Unity: " + unityCalls());
    }

    @Test
    public void inAppUpdate() throws Exception {
        // One server serves both parts; it is stopped once the download is done, since the
        // local-file part needs no network.
        HttpServer server = UpdateActivityTest.serve();
        say("== in-app update, download and install");
        IauSdkUtility.getInstance().downloadAndInstall(game, "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk", "0.0.14");
        Activity update = open(com.fentevel.UpdateActivity.class, 0);
        View screen = update.getWindow().getDecorView();
        View install = update.findViewById(com.fentevel.R.id.tvInstall);
        say("version: " + text(screen, com.fentevel.R.id.tvNewVersionName) + "; offers: " + text(screen, com.fentevel.R.id.tvDownload));
        update.findViewById(com.fentevel.R.id.tvDownload).performClick();
        // Reuses the update tests' polling, which idles the main looper so the download thread's
        // posts reach the screen.
        UpdateActivityTest.waitFor(() -> install.getVisibility() == View.VISIBLE);
        server.stop(0);
        say("downloaded: " + text(screen, com.fentevel.R.id.tvProgress) + " " + text(screen, com.fentevel.R.id.tvSize) + "; offers: " + text(screen, com.fentevel.R.id.tvInstall));
        install.performClick();
        say("install opens: " + shadowOf(update).getNextStartedActivity().toUri(0));
        update.findViewById(com.fentevel.R.id.closeBTN).performClick();
        say("close: closed " + update.isFinishing());

        say("== in-app update, install a local file");
        // Points at the update.apk the first part just downloaded, since the host and the update
        // screen share the app's files folder.
        IauSdkUtility.getInstance().installFile(game, new File(game.getFilesDir(), "update.apk").getPath(), "0.0.14");
        update = open(com.fentevel.UpdateActivity.class, 0);
        say("offers: " + (update.findViewById(com.fentevel.R.id.tvInstall).getVisibility() == View.VISIBLE ? "Install" : "Download"));
        update.findViewById(com.fentevel.R.id.tvInstall).performClick();
        say("install opens: " + shadowOf(update).getNextStartedActivity().toUri(0));
    }

    @Test
    public void securityAndNetworkChecks() throws Exception {
        say("== security checks");
        // Each check answers through a callback, so the line prints when the result arrives.
        SecuritySdk.INSTANCE.isDeveloperModeOn(game, result -> say("developer mode on: " + result));
        SecuritySdk.INSTANCE.isEmulator(result -> say("emulator: " + result));
        SecuritySdk.INSTANCE.isVpnConnected(game, result -> say("VPN connected: " + result));
        say("== developer settings");
        SecuritySdk.INSTANCE.navigateToDevSettings(game);
        say("opens: " + shadowOf(game).getNextStartedActivity().toUri(0));
        say("== network state");
        NetworkUtility network = NetworkUtility.getInstance();
        say("connected: " + network.isConnected(game) + "; type: " + network.getConnectionType(game) + "; state: " + network.getNetworkState(game));
        // 1.5 MB prints as 1500000 bytes, because the conversion uses decimal units.
        say("Wi-Fi connected: " + TrafficUtils.Companion.isWifiConnected(game) + "; 1.5 MB = " + TrafficUtils.Companion.convertToBytes(1.5f, "MB") + " bytes");
        say("== network speed, every second");
        LinkedBlockingQueue<String> speeds = new LinkedBlockingQueue<>();
        // Reports arrive from another thread into the queue, and each poll waits up to five
        // seconds, printing null if none came.
        network.startSpeedDetection(1, speeds::add);
        say("speed: " + speeds.poll(5, TimeUnit.SECONDS) + ", then " + speeds.poll(5, TimeUnit.SECONDS));
    }
}
