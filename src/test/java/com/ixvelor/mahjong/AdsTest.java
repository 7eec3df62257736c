/*
 * Drives the ad flows of the Robolectric-started activity by advancing the main looper's clock. It
 * then checks the helper's readiness flags, the DDLAYER and AppsFlyer log tags, the banner view
 * and the events the analytics server received. Work meant for the game thread piles up in the
 * activity's runnables, because no GL thread ever runs here, so runGameThread runs it by hand
 * where a reward must reach the screen. awaitEvent polls, since the analytics post arrives on
 * another thread.
 */
package com.ixvelor.mahjong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.InputProcessor;
import com.google.android.gms.ads.AdView;
import com.ixvelor.mahjong.screen.UIScreen;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdsTest extends PhoneTest {
    private void idle(int ms) {
        // Runs every main-looper task falling due within ms of simulated time, so ad loads and
        // callbacks happen without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs what libGDX's GL thread would run on its next frame. */
    private void runGameThread() {
        for (Runnable r : activity.getRunnables()) r.run();
        // Cleared after running, so a second call does not repeat the same tasks.
        activity.getRunnables().clear();
    }

    /** Lets the main looper run a second at a time until the analytics server has the event. */
    private void awaitEvent(String name) throws InterruptedException {
        // Matching the quoted name means a name that is a prefix of another, such as layer_ad_show
        // inside layer_ad_show_success, does not pass early.
        String quoted = "\"" + name + "\"";
        // Up to 100 rounds of one simulated second plus 100 ms real sleep for the server thread,
        // about ten real seconds before failing.
        for (int i = 0; i < 100 && !analytics.events.toString().contains(quoted); i++) {
            idle(1000);
            Thread.sleep(100);
        }
        // The message carries the whole event dump, so a failure shows what did arrive.
        assertTrue(analytics.events.toString(), analytics.events.toString().contains(quoted));
    }

    @Test
    public void videoAndInterstitialNotReadyBeforeLoading() {
        // No idling has happened yet, so no load has had time to finish.
        DoodleHelper helper = new AndroidDoodleHelper(activity);
        assertFalse(helper.isVideoReady());
        assertFalse(helper.isInterstitialReady());
    }

    @Test
    public void interstitialShownByLayerEngine() throws InterruptedException {
        DoodleHelper helper = new AndroidDoodleHelper(activity);
        idle(3000);
        assertTrue(helper.isInterstitialReady());
        // Clearing here means the two checks below see only lines logged by this show.
        ShadowLog.clear();
        helper.showInterstitial();
        idle(2000);
        String log = ShadowLog.getLogsForTag("DDLAYER").toString();
        assertTrue(log, log.contains("layerId=inter [slotDisplayed]"));
        assertTrue(log, log.contains("layerId=inter [slotHidden]"));
        awaitEvent("layer_ad_show_success");
    }

    @Test
    public void rewardedVideoRewardReachesScreen() {
        final int[] rewarded = {-1};
        // videoCallBack records video_type at callback time; the -1 start value shows whether it
        // ran at all.
        MyGame.currentScreen = new UIScreen(null, null) {
            public InputProcessor getInputProcessor() { return null; }
            public boolean loadingAssets() { return true; }
            public void videoCallBack() { rewarded[0] = PlatformManager.video_type; }
        };
        idle(3000);
        assertTrue(PlatformManager.instance.isShiPinReady());
        // Set before showing, because the callback reads it when the reward arrives.
        PlatformManager.video_type = PlatformManager.VIDEO_HINT;
        PlatformManager.instance.shiPinShow();
        idle(2000);
        // The reward is posted for the game thread, so it only reaches the screen here.
        runGameThread();
        assertEquals(PlatformManager.VIDEO_HINT, rewarded[0]);
        assertEquals(1, Data.instance.getAdsNum());
        String shows = ShadowLog.getLogsForTag("AppsFlyer").toString();
        assertTrue(shows, shows.contains("dd_ad_show {type=rewarded}"));
    }

    @Test
    public void bannerShowsAndHides() {
        idle(2000);
        assertTrue(PlatformManager.instance.isBannerLoaded());
        PlatformManager.instance.guangGaoTiao();
        // A zero span runs just the tasks already due, such as the visibility change.
        idle(0);
        View banner = findAdView((ViewGroup) activity.getWindow().getDecorView());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(PlatformManager.instance.isBannerShowing());
        PlatformManager.instance.guangGaoTiao_close();
        idle(0);
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(PlatformManager.instance.isBannerShowing());
    }

    /**
     * Depth-first search under group; returns null when no AdView is found.
     */
    private static View findAdView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AdView) return child;
            if (child instanceof ViewGroup && findAdView((ViewGroup) child) != null) return findAdView((ViewGroup) child);
        }
        return null;
    }
}
