/*
 * Tests DoodleBI as MainActivity starts it, against the local AnalyticsServer: event batching,
 * once-only events, the start session post, and retrying failed ad revenue records. Timers run on
 * Robolectric's paused main looper, so each test moves virtual time with idleFor. Work queued on
 * DoodleBI's and EventLogger's executors is drained with flush. Posts reach the server on other
 * threads, so results are polled with await. Setup clears the start-up batch first, so each test
 * sees only its own posts.
 */
package com.doodlemobile.doodle_bi;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixvelor.mahjong.PhoneTest;
import com.ixvelor.mahjong.server.AnalyticsServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** DoodleBI started by MainActivity, posting to a local AnalyticsServer. */
public class DoodleBITest extends PhoneTest {
    private AnalyticsServer server;
    private String afId;

    @Before
    public void server() throws Exception {
        // The server's events, sessions and adBatches lists hold each decoded post body, in
        // arrival order.
        server = analytics;
        afId = AppsFlyerLib.getInstance().getAppsFlyerUID(activity);
        // The ad layers load at the start and report it: that batch is sent, and set aside, first.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Draining the executor here gets the start-up items queued before the five quiet seconds
        // are counted.
        flush(DoodleBI.getInstance().executor);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> !server.events.isEmpty());
        server.events.clear();
    }

    @Test
    public void eventsAreBatchedUntilFiveQuietSeconds() throws Exception {
        DoodleBI bi = DoodleBI.getInstance();
        bi.logEvent("level_start", Map.of("level", 3));
        flush(bi.executor);
        // The second event comes 3 s after the first, inside the quiet window.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        bi.logEvent("level_win", Map.of("level", 3));
        flush(bi.executor);
        // 4.9 s after the second event (7.9 s after the first) nothing may be sent yet, which
        // shows the wait restarted at the second event.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(4900));
        flush(bi.executor);
        // Draining the logger's executor lets any send already started reach the server before
        // emptiness is checked.
        flush(EventLogger.instance.executor);
        assertTrue(server.events.isEmpty());
        // This completes 5 s after the second event, so one batch carries both events in logged
        // order.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        await(() -> server.events.size() == 1);
        assertEquals(List.of("level_start", "level_win"), names(server.events.get(0).getAsJsonArray("items")));
        assertEquals(afId, server.events.get(0).get("afId").getAsString());
    }

    @Test
    public void onceOnlyEventIsSentOnce() throws Exception {
        DoodleBI bi = DoodleBI.getInstance();
        bi.logOnlyOnceEvent("level", "5", null);
        // The repeated call with the same name and value must add no second item.
        bi.logOnlyOnceEvent("level", "5", null);
        flush(bi.executor);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        await(() -> server.events.size() == 1);
        assertEquals(List.of("level"), names(server.events.get(0).getAsJsonArray("items")));
    }

    @Test
    public void sessionIsPostedAtStartAndAcknowledged() throws Exception {
        // Waits for the success line the session post logs; only then is the server's session list
        // complete.
        await(() -> ShadowLog.getLogsForTag("DoodleAds").stream().anyMatch(l -> l.msg.contains("记录Session 成功")));
        assertEquals(1, server.sessions.size());
        JsonObject session = server.sessions.get(0).getAsJsonObject("session");
        assertEquals(DoodleBI.getInstance().getCurrSessionID(), session.get("sessionID").getAsString());
        assertEquals(afId, session.get("afID").getAsString());
    }

    @Test
    public void failedAdRecordsAreKeptNewestFiveAndSentWithTheNext() throws Exception {
        // The ad layers get the tracker the way AdsManager does.
        Method config = DoodleBI.class.getDeclaredMethod("configBiListener");
        // The method is private and static, hence setAccessible and the null receiver.
        config.setAccessible(true);
        AdRevenueTracker tracker = (AdRevenueTracker) config.invoke(null);
        // With the server failing, each of the six shows goes out as its own failed batch.
        server.failAdBatches = true;
        for (int i = 1; i <= 6; i++) {
            tracker.recordAdShow(false, tracker.adTag, 0.02f, false, "unit", "s" + i);
        }
        await(() -> server.adBatches.size() == 6);
        server.failAdBatches = false;
        tracker.recordAdShow(true, tracker.adTag, 0.02f, false, "unit", "s7");
        await(() -> server.adBatches.size() == 7);
        assertEquals(List.of("s1"), scenes(server.adBatches.get(0)));
        // After six failures only the newest five (s2 to s6) are kept; s1 is dropped, and they go
        // out ahead of s7.
        assertEquals(List.of("s2", "s3", "s4", "s5", "s6", "s7"), scenes(server.adBatches.get(6)));
        tracker.recordAdShow(true, tracker.adTag, 0.02f, false, "unit", "s8");
        await(() -> server.adBatches.size() == 8);
        // The batch that succeeded cleared the kept records, so s8 travels alone.
        assertEquals(List.of("s8"), scenes(server.adBatches.get(7)));
    }

    private static List<String> names(Iterable<JsonElement> items) {
        List<String> names = new ArrayList<>();
        for (JsonElement item : items) names.add(item.getAsJsonObject().get("name").getAsString());
        return names;
    }

    private static List<String> scenes(JsonObject batch) {
        List<String> scenes = new ArrayList<>();
        for (JsonElement record : batch.getAsJsonArray("records")) scenes.add(record.getAsJsonObject().get("scene").getAsString());
        return scenes;
    }

    /** Waits until the tasks queued so far on a single-thread executor have run. */
    private static void flush(Executor executor) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // On a single thread the countdown runs only after every task queued before it.
        executor.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 20 ms on wall-clock time, up to 10 s, since posting runs outside the paused
        // looper.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
