/*
 * Runs one ad-load step for a placement. If the shared session map has a rule for the placement
 * that matches the sender's key, it stores a fresh JSON event for the placement in the sender's
 * entries and posts a CompleteTask. Otherwise it passes the same inputs, plus a LoadCallback, to a
 * new AdInitTask. The constructor only stores its arguments. cache and listener are not read in
 * execute2, so later steps reach them only through this task object.
 */
package app.bridge;

import android.content.Context;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public final class AdLoadTask extends ThreadedTask {
    public final EventSender session;
    public final String placementId;
    public final Context context;
    public final String key;
    public final List networks;
    public final LinkedHashMap cache;
    public final ShowCheckTask listener;

    public AdLoadTask(
            EventSender session,
            String placementId,
            Context context,
            String key,
            List networks,
            LinkedHashMap cache,
            ShowCheckTask listener
    ) {
        this.session = session;
        this.placementId = placementId;
        this.context = context;
        this.key = key;
        this.networks = networks;
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public final void execute2() {
        AdSession adSession = SharedStateHolder.getInstance();
        EventSender eventSender = this.session;
        String eventKey = eventSender.key;
        String placementId = this.placementId;
        Context context = this.context;
        String key = this.key;
        List networks = this.networks;

        Map sessions = adSession.getSessions();
        ParsedRule rule = (ParsedRule) sessions.get(placementId);
        // A missing rule and a non-matching rule both take the AdInitTask path below.
        if (rule != null && rule.matches(eventKey)) {
            JSONObject event = new JSONObject();
            eventSender.fill(placementId, event);

            HashMap entries;
            // The write is made under the sender's monitor so tasks sharing one EventSender don't
            // interleave puts; a second event for the same placement replaces the first.
            synchronized (eventSender) {
                entries = eventSender.entries;
                entries.put(placementId, event);
            }

            // The early return keeps the match path from also starting AdInitTask.
            ThreadPool.post(new CompleteTask(this), SharedStateHolder.getInstance().getState());
            return;
        }

        LoadCallback loadCallback = new LoadCallback(this);
        ThreadPool.submit(new AdInitTask(eventSender, placementId, context, key, networks, loadCallback));
    }
}
