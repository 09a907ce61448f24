/*
 * Robolectric tests of the update screen's three outcomes, each started through IauSdkUtility from
 * a plain host activity. They cover a download from a local HTTP server followed by install, a
 * local file installed at once, and a 404 that shows a toast and offers Download again. serve and
 * waitFor are public static so another test class can reuse the server and the polling. After each
 * test the server stops and FileProvider's process-wide root cache is emptied.
 */
package com.fentevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    /**
     * Filled with i cast to byte, so the content varies by position and assertArrayEquals catches
     * dropped or reordered chunks.
     */
    static final byte[] APK = new byte[5000];

    static {
        for (int i = 0; i < APK.length; i++) {
            APK[i] = (byte) i;
        }
    }

    /**
     * Takes the place of the game's activity: IauSdkUtility starts UpdateActivity from it, and its
     * shadow records that intent.
     */
    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();
    private HttpServer server;

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.stop(0);
        }
        // FileProvider keeps its roots for the process, while Robolectric gives each test a new files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Starts a server on 127.0.0.1 that serves APK at /game.apk and answers 404 to anything else. */
    public static HttpServer serve() throws IOException {
        // Port 0 lets the system pick a free port, which callers read back through
        // getAddress().getPort().
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/game.apk");
            // A length of -1 tells HttpServer there is no body, and the 404 gives
            // HttpURLConnection a non-OK code.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? APK.length : -1);
            if (found) {
                exchange.getResponseBody().write(APK);
            }
            exchange.close();
        });
        server.start();
        return server;
    }

    /** Runs the main looper until the background download has told the screen that it is done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; on timeout it returns quietly and the
        // next assertion fails instead.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // The runOnUiThread posts from the download thread wait on the main looper until it is
            // idled here.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private UpdateActivity openUpdateScreen() {
        // Uses the exact intent the utility asked the host to start, so the screen sees the extras
        // the utility set.
        Intent started = shadowOf(game).getNextStartedActivity();
        return Robolectric.buildActivity(UpdateActivity.class, started).setup().get();
    }

    private static void assertInstallerOpens(UpdateActivity activity) {
        activity.findViewById(R.id.tvInstall).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A content scheme shows the file went through FileProvider rather than as a plain file
        // path.
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void downloadsTheUpdateThenOpensTheInstaller() throws Exception {
        server = serve();
        IauSdkUtility.getInstance().downloadAndInstall(game, "http://127.0.0.1:" + server.getAddress().getPort() + "/game.apk", "1.2.0");
        UpdateActivity activity = openUpdateScreen();
        assertEquals("1.2.0", ((TextView) activity.findViewById(R.id.tvNewVersionName)).getText().toString());
        View install = activity.findViewById(R.id.tvInstall);
        // Install hidden before the click means the screen opened on Download, because only a URL
        // was given.
        assertEquals(View.GONE, install.getVisibility());

        activity.findViewById(R.id.tvDownload).performClick();
        waitFor(() -> install.getVisibility() == View.VISIBLE);
        assertArrayEquals(APK, Files.readAllBytes(new File(activity.getFilesDir(), "update.apk").toPath()));
        // All 5000 bytes of a declared 5000-byte body arrived: 5000 * 100 / 5000 = 100.
        assertEquals("100%", ((TextView) activity.findViewById(R.id.tvProgress)).getText().toString());
        assertInstallerOpens(activity);
    }

    @Test
    public void installsALocalFileAtOnce() throws Exception {
        File apk = new File(game.getFilesDir(), "local.apk");
        Files.write(apk.toPath(), APK);
        IauSdkUtility.getInstance().installFile(game, apk.getPath(), "1.3.0");
        UpdateActivity activity = openUpdateScreen();

        assertEquals(View.GONE, activity.findViewById(R.id.tvDownload).getVisibility());
        assertInstallerOpens(activity);
    }

    @Test
    public void aFailedDownloadSaysSoAndOffersDownloadAgain() throws Exception {
        server = serve();
        IauSdkUtility.getInstance().downloadAndInstall(game, "http://127.0.0.1:" + server.getAddress().getPort() + "/missing.apk", "1.2.0");
        UpdateActivity activity = openUpdateScreen();
        View download = activity.findViewById(R.id.tvDownload);

        download.performClick();
        // tvDownload's own visibility never changes during a download, only its container's, so
        // the wait keys on the toast.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, download.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tvInstall).getVisibility());
    }
}
