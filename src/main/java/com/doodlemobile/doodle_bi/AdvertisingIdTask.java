/*
 * Fills the shared tracker's advertisingId and androidId on whatever thread runs it;
 * getAdvertisingIdInfo blocks, so it belongs off the main thread. If the lookup throws, idInfo
 * stays null. The NullPointerException from reading it is then caught, advertisingId is left
 * unchanged, and androidId is still set. AdRevenueTracker.instance must exist before this runs.
 */
package com.doodlemobile.doodle_bi;

import android.app.Application;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdTask implements Runnable {
    public final Application app;

    public AdvertisingIdTask(Application app) {
        this.app = app;
    }

    @Override
    public void run() {
        AdvertisingIdClient.Info idInfo = null;
        try {
            idInfo = AdvertisingIdClient.getAdvertisingIdInfo(app);
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            AdRevenueTracker.instance.advertisingId = idInfo.getId();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        String android_id = Settings.System.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        AdRevenueTracker.instance.androidId = android_id;
    }
}
