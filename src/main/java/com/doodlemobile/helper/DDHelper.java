package com.doodlemobile.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Store helpers for the activity.
 */
public class DDHelper {

    /**
     * Opens this app's page in the store app, on the UI thread.
     */
    public static void rating(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
