package com.ixvelor.mahjong;


import com.badlogic.gdx.Gdx;
import com.doodlemobile.doodle_bi.AdRevenueTracker;
import com.doodlemobile.doodle_bi.DoodleBI;
import com.doodlemobile.doodle_bi.EventLogger;
import com.doodlemobile.doodle_bi.SessionTracker;
import com.doodlemobile.doodle_bi.db.BiDatabase;
import com.doodlemobile.helper.DoodleAds;
import com.ixvelor.mahjong.server.AnalyticsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity under Robolectric. Robolectric has no EGL: the libGDX backend's GL 2.0 check
 * gets the test EGLContext's EGL, and its GL thread then waits for a surface that never comes (so
 * the activity is never finished here: libGDX would wait for that thread).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    protected MainActivity activity;
    protected AnalyticsServer analytics;

    @Before
    public void startActivity() throws Exception {
        // The analytics client that MainActivity starts posts here.
        analytics = new AnalyticsServer();
        System.setProperty("doodle_bi.url1", analytics.url("/bi"));
        System.setProperty("doodle_bi.url2", analytics.url("/events"));
        // A fresh client per test: DoodleBI.onCreate only acts while these are unset.
        java.lang.reflect.Field bi = DoodleBI.class.getDeclaredField("instance");
        bi.setAccessible(true);
        bi.set(null, null);
        AdRevenueTracker.instance = null;
        SessionTracker.instance = null;
        EventLogger.instance = null;
        BiDatabase.database = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no GL frame MyGame.create (and Data.init, which reads the level assets Robolectric
        // does not serve) never runs: the preferences and the notification switch are set as it sets them.
        for (String field : new String[]{"prefs", "flurry_prefs"}) {
            java.lang.reflect.Field f = Data.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(Data.instance, Gdx.app.getPreferences(field.equals("prefs") ? "Mahjong GameData" : "Mahjong Flurry"));
        }
        Data.instance.notificationSwitch = Data.instance.new BooleanPref(Data.instance.getPrefs(), "notification", true);
    }

    /** What MainActivity.onDestroy does for the ads, so that the next test's activity starts them anew. */
    @After
    public void stopAds() {
        DoodleAds.onDestroy();
        analytics.close();
    }
}
