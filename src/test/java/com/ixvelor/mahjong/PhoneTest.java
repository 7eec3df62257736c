package com.ixvelor.mahjong;


import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.DoodleAds;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts MainActivity under Robolectric. Robolectric has no EGL: the libGDX backend's GL 2.0 check
 * gets the test EGLContext's EGL, and its GL thread then waits for a surface that never comes (so
 * the activity is never finished here: libGDX would wait for that thread). With no GL frame,
 * MyGame.create never runs, so the notification switch is set up here as Data.init would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
    protected MainActivity activity;

    @Before
    public void startActivity() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Data.instance.notificationSwitch = Data.instance.new BooleanPref(Gdx.app.getPreferences("Mahjong GameData"), "notification", true);
    }

    /** What MainActivity.onDestroy does for the ads, so that the next test's activity starts them anew. */
    @After
    public void stopAds() {
        DoodleAds.onDestroy();
    }
}
