/*
 * Checks MainActivity's platform services through PlatformManager.instance, reading the results
 * from Robolectric shadows: scheduled alarms, posted notifications, started intents, the active
 * network and log tags. Each test gets a fresh activity from PhoneTest.
 */
package com.ixvelor.mahjong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

public class MainActivityTest extends PhoneTest {
    @Test
    public void starts() {
        // The activity itself is the libGDX application, and startup has already stamped the login
        // time and ad height.
        assertSame(activity, Gdx.app);
        assertTrue(Data.instance.login_time > 0);
        assertTrue(Data.instance.adHeight > 0);
    }

    @Test
    public void remindersScheduledAtExitAndCancelledAtStart() {
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        PlatformManager.instance.addNotification();
        // One alarm is scheduled for each entry of the two reminder day arrays.
        assertEquals(MahjongReceiver.eveningDays.length + MahjongReceiver.morningDays.length, alarms.getScheduledAlarms().size());
        // Starting up cancels every pending reminder.
        PlatformManager.instance.initNotification();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        Data.instance.notificationSwitch.set(false);
        // With the switch off, exit schedules nothing.
        PlatformManager.instance.addNotification();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The receiver posts under the id from the intent, 10 here, and tapping that notification
        // must open MainActivity.
        new MahjongReceiver().onReceive(activity, new Intent().putExtra("id", 10));
        NotificationManager notifications = activity.getSystemService(NotificationManager.class);
        assertEquals(MainActivity.class.getName(), shadowOf(shadowOf(notifications).getNotification(10).contentIntent)
                .getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void rateOpensStorePage() {
        PlatformManager.instance.rate();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link is built from the package name.
        assertEquals("market://details?id=" + activity.getPackageName(), intent.getDataString());
    }

    @Test
    public void networkFollowsConnectivity() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A connected Wi-Fi network makes isNetwork true, and a null active network makes it
        // false.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(PlatformManager.instance.isNetwork());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(PlatformManager.instance.isNetwork());
        PlatformManager.instance.reconnection();
        // reconnection sends the player to the system wireless settings.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void analyticsReachStandIns() {
        FlurryManager.instance.log(FlurryManager.AD, "ad_page", "ad");
        PlatformManager.instance.firebaseLog("first");
        PlatformManager.instance.appsflyerLog("second");
        // Flurry's line joins the event name with its parameter map; the other two tags begin with
        // the name passed in.
        assertEquals("Ad {ad_page=ad}", ShadowLog.getLogsForTag("Flurry").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").get(0).msg.startsWith("first"));
        assertTrue(ShadowLog.getLogsForTag("AppsFlyer").get(0).msg.startsWith("second"));
    }
}
