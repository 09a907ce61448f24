/*
 * Shows an update screen for one version, reading the version name and either a download address
 * or a local file path from the starting intent. Download streams the address into update.apk in
 * the app's files folder on a background thread and posts each chunk's progress to the main
 * thread. On success the screen switches to Install; on failure it shows a toast and offers
 * Download again. Install hands the file to the package installer as a FileProvider content URI,
 * so the file field must be set before Install is shown.
 */
package com.fentevel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The update screen that IauSdkUtility opens. With FILE_URL it offers Download, which saves the file
 * in the app's own files folder and then offers Install; with FILE_Path it offers Install at once.
 */
public class UpdateActivity extends AppCompatActivity {
    /**
     * Download hides this container of the two buttons and shows layoutDownloading instead; offer
     * makes it visible again.
     */
    private View layoutDownloadAndInstall;
    private View layoutDownloading;
    private View tvDownload;
    private View tvInstall;
    private ProgressBar progressBar;
    private TextView tvProgress;
    private TextView tvSize;
    /**
     * Only download reads this, so it may stay null when the screen was started with a file path.
     */
    private String fileUrl;
    /**
     * Set either from FILE_Path in onCreate or, after a successful download, to update.apk;
     * install reads it and needs it non-null.
     */
    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        layoutDownloadAndInstall = findViewById(R.id.layoutDownloadAndInstall);
        layoutDownloading = findViewById(R.id.layoutDownloading);
        tvDownload = findViewById(R.id.tvDownload);
        tvInstall = findViewById(R.id.tvInstall);
        progressBar = findViewById(R.id.progressBar);
        tvProgress = findViewById(R.id.tvProgress);
        tvSize = findViewById(R.id.tvSize);
        ((TextView) findViewById(R.id.tvNewVersionName)).setText(getIntent().getStringExtra("VERSION_NAME"));
        findViewById(R.id.closeBTN).setOnClickListener(v -> finish());
        tvDownload.setOnClickListener(v -> download());
        tvInstall.setOnClickListener(v -> install());

        // If both extras are present, the path wins and Install is offered; the path is not
        // checked for existence here.
        fileUrl = getIntent().getStringExtra("FILE_URL");
        String filePath = getIntent().getStringExtra("FILE_Path");
        if (filePath != null) {
            file = new File(filePath);
        }
        offer(file != null);
    }

    /**
     * Shows Install when there is a file to install, else Download.
     */
    private void offer(boolean install) {
        // Needed because download hid this container, and both the success and failure paths come
        // back through here.
        layoutDownloadAndInstall.setVisibility(View.VISIBLE);
        tvDownload.setVisibility(install ? View.GONE : View.VISIBLE);
        tvInstall.setVisibility(install ? View.VISIBLE : View.GONE);
    }

    private void download() {
        // Hiding the button container before the thread starts keeps Download out of reach while
        // the transfer runs.
        layoutDownloadAndInstall.setVisibility(View.GONE);
        layoutDownloading.setVisibility(View.VISIBLE);
        // The name is fixed, and FileOutputStream truncates, so each download replaces the
        // previous update.apk.
        File target = new File(getFilesDir(), "update.apk");
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(fileUrl).openConnection();
                // A non-200 status becomes an IOException so it takes the same failure path as a
                // network error, e.g. the 404 for a missing file.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // getContentLength returns -1 when the length is unknown, and showProgress then
                // shows 0%.
                int total = connection.getContentLength();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        // A fresh local per chunk is needed because the lambda can capture only an
                        // effectively final value, and done keeps changing.
                        long received = done;
                        // One post per read of up to 8192 bytes, so the progress views update once
                        // per chunk.
                        runOnUiThread(() -> showProgress(received, total));
                    }
                }
                runOnUiThread(() -> {
                    // The assignment happens on the main thread, after try-with-resources has
                    // closed the stream, so Install only sees a complete file.
                    file = target;
                    offer(true);
                });
            } catch (IOException e) {
                Log.e("UpdateActivity", "download: " + e);
                runOnUiThread(() -> {
                    Toast.makeText(this, "Download failed", Toast.LENGTH_LONG).show();
                    layoutDownloading.setVisibility(View.GONE);
                    // offer(false) brings back Download, so the user can retry with the same
                    // address.
                    offer(false);
                });
            }
        }).start();
    }

    private void showProgress(long received, int total) {
        // The product is taken in long before dividing, so large files do not overflow int; e.g.
        // 2500 of 5000 bytes gives 250000 / 5000 = 50.
        int percent = total > 0 ? (int) (received * 100 / total) : 0;
        progressBar.setProgress(percent);
        tvProgress.setText(percent + "%");
        tvSize.setText(Formatter.formatFileSize(this, received) + " / " + Formatter.formatFileSize(this, total));
    }

    /**
     * Opens the package installer on the file through the FileProvider, with read permission.
     */
    private void install() {
        // The authority is the package name plus ".provider", which must match a FileProvider
        // declared with a path that covers the files folder.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(intent);
    }
}
