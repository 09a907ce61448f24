/*
 * Reports network status to callers: a repeating timer polls TrafficUtils for a speed string and
 * passes it to a SpeedListener. Separate calls read the active network from ConnectivityManager to
 * give a yes/no connection check, a transport label or a detailed state. Every text result is a
 * fixed uppercase string. The timer is the only state, and it is shared by all speed polls.
 */
package com.talvovan.detection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class NetworkUtility {
    /**
     * One Timer thread runs every scheduled speed poll, so each call to startSpeedDetection adds
     * another repeating task on this thread.
     */
    private final Timer timer = new Timer();
    public static NetworkUtility mInstance;


    public static NetworkUtility getInstance() {
        Log.e("getInstance>>>", "yes");
        if (mInstance == null) {
            mInstance = new NetworkUtility();
        }
        return mInstance;
    }

    public  NetworkUtility() {
        Log.e("TAG111", "yes");
    }

    /**
     * The first reading runs at once, then repeats every timeOutInSeconds seconds. For example, 5
     * gives a 5000 ms period, and 1000L keeps the product a long. A value of zero or less makes
     * Timer.schedule throw IllegalArgumentException.
     */
    public void startSpeedDetection(int timeOutInSeconds, SpeedListener speedListener) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's background thread, so the listener is called off the
                // main thread.
                String speed = TrafficUtils.Companion.getNetworkSpeed();
                speedListener.onSpeedChange(speed);
            }

        }, 0L, timeOutInSeconds * 1000L);
    }

    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null) {
                // Only Wi-Fi, cellular or Ethernet count as connected. A network with only some
                // other transport, such as Bluetooth, returns false.
                return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)|| capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            }
        }
        return false;
    }

    public String getConnectionType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if (capabilities != null) {
                // The checks run in this order, so a network reporting both Wi-Fi and cellular is
                // labeled WIFI. Any other transport falls through to NO INTERNET.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    return "WIFI";
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    return "MOBILE DATA";
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    return "ETHERNET";
                } 
            }
        }
        return "NO INTERNET";
    }
    public String getNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            // The detailed state comes from NetworkInfo, not from the NetworkCapabilities used
            // above.
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                NetworkInfo.DetailedState state = networkInfo.getDetailedState();
                switch (state) {
                    case CONNECTING:
                        return "CONNECTING";
                    case CONNECTED:
                        return "CONNECTED";
                    case DISCONNECTING:
                        return "DISCONNECTING";
                    case DISCONNECTED:
                        return "DISCONNECTED";
                    case SCANNING:
                        return "SCANNING";
                    case IDLE:
                        return "IDLE";
                    // Covers the other DetailedState values, such as AUTHENTICATING, FAILED or
                    // BLOCKED.
                    default:
                        return "UNKNOWN";
                }
            }
        }
        return "NO INTERNET";
    }
}
