/*
 * Gives companion-object helpers for rough network throughput, unit conversion and the Wi-Fi link
 * state. getNetworkSpeed samples the device-wide TrafficStats byte counters, waits one second and
 * formats the difference as a short string with a unit. convertToBytes maps a value and unit name
 * back to bytes using the same decimal factors. The helpers share no state beyond these constants.
 */
package com.talvovan.detection

import android.content.Context
import android.net.TrafficStats
import android.net.wifi.WifiManager
import java.util.Locale

class TrafficUtils {
    companion object {
        /**
         * Units are decimal powers of 1000, not 1024.
         */
        val GB = (1000 * 1000 * 1000).toLong()
        val MB = (1000 * 1000).toLong()
        val KB : Long= 1000

        /**
         * Blocks the calling thread for one second, so a call on the UI thread stalls it.
         */
        fun getNetworkSpeed(): String{
            var lastTotalBytes : Long = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes()
            // After 1 sec
            try {
                Thread.sleep(1000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // Received plus sent bytes over the one-second wait, summed across all interfaces, so
            // the figure is bytes per second.
            val total = (TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes() - lastTotalBytes)

            val speed: Float
            var unit = ""
            // The largest unit the total reaches is chosen. For example, 2,500,000 bytes passes
            // the MB test and gives speed 2.5.
            when {
                total >= GB -> {
                    speed = total.toFloat() / GB
                    unit = " GB"
                }
                total >= MB -> {
                    speed = total.toFloat() / MB
                    unit = " MB"
                }
                else -> {
                    speed = total.toFloat() / KB
                    unit = " KB"
                }
            }

            var speedStr: String
            // KB is always a whole number. GB and MB get one decimal below 100, so 2.5 MB gives
            // "2.5 MB" while 150 MB gives "150 MB". Under 1000 bytes truncates to "0 KB".
            if (unit != " KB" && speed < 100) {
                speedStr = String.format(Locale.US, "%.1f", speed)
            } else {
                speedStr = speed.toInt().toString()
            }

            speedStr += unit
            return speedStr
        }

        /**
         * The unit must be exactly "GB", "MB" or "KB" without the leading space that
         * getNetworkSpeed adds. Any other string gives 0.
         */
        fun convertToBytes(value: Float, unit: String): Long {
            return when (unit) {
                "GB" -> (value * GB).toLong()
                "MB" -> (value * MB).toLong()
                "KB" -> (value * KB).toLong()
                else -> 0L
            }
        }

        fun isWifiConnected(context: Context) : Boolean{
            val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // A networkId of -1 means Wi-Fi is on but not joined to a network, so that case counts
            // as not connected.
            if (wifiManager.isWifiEnabled && wifiManager.connectionInfo.networkId != -1)
                return true
            return false
        }
    }
}
