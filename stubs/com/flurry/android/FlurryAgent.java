package com.flurry.android;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Flurry Analytics SDK (not to be had here): writes each event to the Android
 * log under the tag "Flurry".
 */
public final class FlurryAgent {
    private FlurryAgent() {
    }

    public static void logEvent(String eventId, Map<String, String> parameters) {
        Log.i("Flurry", eventId + " " + parameters);
    }
}
