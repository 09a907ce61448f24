/*
 * Robolectric tests of SecuritySdk's checks, each answering through a ResultListener that appends
 * to answers so a test compares the whole sequence of results. Developer mode follows the
 * development-settings flag, and a ranchu hardware string counts as an emulator. A VPN is reported
 * only while the active network carries the VPN transport. navigateToDevSettings starts the
 * developer-settings screen.
 */
package com.security.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SecuritySdkTest {
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Boolean> answers = new ArrayList<>();
    /**
     * A method reference is enough for ResultListener, which takes one Boolean per answer.
     */
    private final ResultListener listener = answers::add;

    @Test
    public void developerModeIsOnOnlyWhenTheSettingIsSet() {
        // Asked before the setting is written, so the first answer is false.
        SecuritySdk.INSTANCE.isDeveloperModeOn(game, listener);
        Settings.Secure.putInt(game.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        SecuritySdk.INSTANCE.isDeveloperModeOn(game, listener);

        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void aStandardEmulatorImageIsAnEmulator() {
        ShadowBuild.setHardware("ranchu");
        SecuritySdk.INSTANCE.isEmulator(listener);

        assertEquals(List.of(true), answers);
    }

    @Test
    public void aVpnIsSeenOnTheActiveNetworkOnly() {
        ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        SecuritySdk.INSTANCE.isVpnConnected(game, listener);
        // Adds VPN to the capabilities object already registered, so the second check sees Wi-Fi
        // plus VPN.
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        SecuritySdk.INSTANCE.isVpnConnected(game, listener);
        // With the default network marked inactive, the third check answers false even though VPN
        // is still in the capabilities.
        shadowOf(connectivity).setDefaultNetworkActive(false);
        SecuritySdk.INSTANCE.isVpnConnected(game, listener);

        assertEquals(List.of(false, true, false), answers);
    }

    @Test
    public void opensTheDeveloperSettings() {
        SecuritySdk.INSTANCE.navigateToDevSettings(game);

        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(game).getNextStartedActivity().getAction());
    }
}
