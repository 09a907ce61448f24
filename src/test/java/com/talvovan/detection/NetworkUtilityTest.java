/*
 * Robolectric tests of NetworkUtility and TrafficUtils against shadowed system services. They
 * cover periodic speed reports, the transport name and connected flag of the active network, and
 * the detailed network state. They also check whether Wi-Fi is joined and how decimal units
 * convert to bytes. ShadowTrafficStats replaces TrafficStats here and in any class that lists it
 * in @Config.
 */
package com.talvovan.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NetworkUtilityTest.ShadowTrafficStats.class)
public class NetworkUtilityTest {
    /** Robolectric has no TrafficStats: here 2,500,000 bytes are received between any two reads. */
    @Implements(TrafficStats.class)
    public static class ShadowTrafficStats {
        /**
         * Static and never reset, so the count keeps growing across tests in one process; only the
         * difference between reads matters.
         */
        private static long received;

        @Implementation
        protected static synchronized long getTotalRxBytes() {
            // Each call adds 2,500,000 before returning, so two consecutive reads always differ by
            // that much; synchronized because the speed task reads it from its own thread.
            return received += 2_500_000;
        }

        @Implementation
        protected static long getTotalTxBytes() {
            // Sent bytes stay at zero, so any reported speed comes from received bytes alone.
            return 0;
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();
    private final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void reportsTheSpeedEveryPeriod() throws InterruptedException {
        BlockingQueue<String> speeds = new LinkedBlockingQueue<>();
        // A period of 1, with each report added to the queue; a missing report makes poll return
        // null after five seconds and fail the comparison.
        NetworkUtility.getInstance().startSpeedDetection(1, speeds::add);

        // 2,500,000 bytes between two reads shows as "2.5 MB", the same decimal units that
        // convertToBytes uses.
        assertEquals("2.5 MB", speeds.poll(5, TimeUnit.SECONDS));
        assertEquals("2.5 MB", speeds.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void namesTheTransportOfTheActiveNetwork() {
        NetworkUtility network = NetworkUtility.getInstance();
        int[] transports = {NetworkCapabilities.TRANSPORT_WIFI, NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_ETHERNET, NetworkCapabilities.TRANSPORT_BLUETOOTH};
        // Bluetooth has no name of its own and falls to "NO INTERNET", so only that last transport
        // is expected to be disconnected.
        String[] names = {"WIFI", "MOBILE DATA", "ETHERNET", "NO INTERNET"};
        for (int i = 0; i < transports.length; i++) {
            NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            shadowOf(capabilities).addTransportType(transports[i]);
            // Each round replaces the capabilities of the same active network, so only one
            // transport is present at a time.
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

            assertEquals(names[i], network.getConnectionType(context));
            assertEquals(i < 3, network.isConnected(context));
        }
    }

    @Test
    public void tellsTheStateOfTheActiveNetwork() {
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertEquals("CONNECTING", NetworkUtility.getInstance().getNetworkState(context));

        // With no active network info at all, the state falls back to "NO INTERNET".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("NO INTERNET", NetworkUtility.getInstance().getNetworkState(context));
    }

    @Test
    public void wifiCountsOnlyWhenJoinedToANetwork() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // A network id of -1 means Wi-Fi is enabled but joined to no network, so it does not
        // count.
        shadowOf(info).setNetworkId(-1);
        shadowOf(wifi).setConnectionInfo(info);
        assertFalse(TrafficUtils.Companion.isWifiConnected(context));

        // The same info object is already registered, so changing its id is enough to change the
        // answer.
        shadowOf(info).setNetworkId(7);
        assertTrue(TrafficUtils.Companion.isWifiConnected(context));
    }

    @Test
    public void convertsDecimalUnitsToBytes() {
        // 1.5 GB times 10^9 gives 1,500,000,000 bytes.
        assertEquals(1_500_000_000L, TrafficUtils.Companion.convertToBytes(1.5f, "GB"));
        assertEquals(2_000_000L, TrafficUtils.Companion.convertToBytes(2f, "MB"));
        assertEquals(250L, TrafficUtils.Companion.convertToBytes(0.25f, "KB"));
        // A leading space makes the unit unrecognised, and the result is 0.
        assertEquals(0L, TrafficUtils.Companion.convertToBytes(2f, " MB"));
    }
}
