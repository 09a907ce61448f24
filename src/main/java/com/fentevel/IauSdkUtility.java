/*
 * Opens UpdateActivity from the caller's activity, passing a version name plus either a remote
 * file URL to download or a local file path to install as intent extras. One shared instance is
 * used for both requests.
 */
package com.fentevel;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class IauSdkUtility {

    public static IauSdkUtility mInstance;

    /**
     * Creates the shared instance on the first call and returns the same one afterwards.
     */
    public static IauSdkUtility getInstance() {
        Log.e("getInstance>>>", "yes");
        if (mInstance == null) {
            mInstance = new IauSdkUtility();
        }
        return mInstance;
    }


    public IauSdkUtility() {
        Log.e("IauSdkUtility>>>", "yes");

    }

    public void downloadAndInstall(Activity activity, String fileUrl, String versionName) {
        Intent intent = new Intent(activity, UpdateActivity.class);
        intent.putExtra("FILE_URL", fileUrl);
        intent.putExtra("VERSION_NAME", versionName);
        activity.startActivity(intent);
    }

    public void installFile(Activity activity, String filePath, String versionName) {
        Intent intent = new Intent(activity, UpdateActivity.class);
        // The key is FILE_Path rather than FILE_URL, and that key is what separates an install
        // request from a download request.
        intent.putExtra("FILE_Path", filePath);
        intent.putExtra("VERSION_NAME", versionName);
        activity.startActivity(intent);
    }
}
