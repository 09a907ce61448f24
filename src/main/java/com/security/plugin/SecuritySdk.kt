/*
 * Runs device checks for developer settings, emulator traits and an active VPN. Each check hands
 * its answer to a ResultListener on the calling thread instead of returning it. Checks that read
 * settings or system services take an Activity for its content resolver or system service. The
 * emulator result is worked out once and reused.
 */
package com.security.plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings

object SecuritySdk {

    fun isDeveloperModeOn(activity: Activity, resultListener : ResultListener) {
        // A missing setting falls back to 0, so the check reports false rather than failing.
        val isDeveloperOn = Settings.Secure.getInt(activity.contentResolver, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0
        resultListener.onResponse(isDeveloperOn)
    }

    fun navigateToDevSettings(activity: Activity){
        val intent = Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)
        activity.startActivity(intent)
    }

    fun isEmulator(resultListener : ResultListener){
        resultListener.onResponse(isProbablyRunningOnEmulator())
    }

    /**
     * Build fields are fixed for the life of the process, so lazy evaluation runs these checks
     * once and caching them never goes stale.
     */
    private val emulatorCheck by lazy {
        return@lazy "QC_Reference_Phone" == Build.BOARD
                || Build.MANUFACTURER.contains("Genymotion")
                || Build.HOST.startsWith("Build")
                || Build.HARDWARE.contains(SecurityConstants.GOLDFISH)
                || Build.HARDWARE.contains(SecurityConstants.RANCHU)
    }


    private fun isProbablyRunningOnEmulator(): Boolean {
        return emulatorCheck
    }

    fun isVpnConnected(activity: Activity, resultListener : ResultListener) {
        val connectivityManager: ConnectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // With no active network, or no capabilities for it, the safe call yields null and the
        // result becomes false.
        val result = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
        resultListener.onResponse(result)
    }
}
