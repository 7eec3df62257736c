/*
 * Runs one event through a dispatcher. Each registered transform may return extra fields, which
 * are merged into the event data. The session and call identifiers are then moved out of the data
 * into a separate payload. Both objects go to the dispatcher's channel, together with a
 * HandlerOwner built for the event name.
 */
package app.bridge;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatchTask extends ThreadedTask {
    public final EventDispatcher registry;
    public final String eventName;
    public final JSONObject eventData;

    public EventDispatchTask(EventDispatcher registry, String eventName, JSONObject eventData) {
        super();
        this.registry = registry;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public final void execute2() {
        EventDispatcher dispatcher = this.registry;
        // Iterates a copy of the transform collection, so transforms added or removed during the
        // loop do not affect this pass.
        Iterator listeners = (new HashSet(dispatcher.transforms)).iterator();

        String eventName;
        JSONObject eventData;
        JSONObject payload;
        // Each registered transform may contribute extra fields to the event data.
        while(listeners.hasNext()) {
            eventName = this.eventName;
            eventData = this.eventData;
            payload = ((JsonTransform) listeners.next()).transform(eventName, eventData);
            // A null result means the transform contributes nothing to the data.
            if(payload != null) {
                JsonUtils.mergeInto(eventData, payload, false);
            }
        }

        eventName = this.eventName;
        eventData = this.eventData;
        payload = new JSONObject();

        try {
            String sidKey = JsonKeys.SID;
            // remove returns null for an absent key, and org.json's put with a null value stores
            // nothing, so a missing identifier is simply left out of payload.
            payload.put(sidKey, eventData.remove(sidKey));
            String callIdKey = JsonKeys.CALL_ID;
            payload.put(callIdKey, eventData.remove(callIdKey));
        } catch (JSONException ignored) {
        }

        HandlerOwner listener = new HandlerOwner(dispatcher, eventName);
        dispatcher.channel.dispatch(eventName, eventData, payload, listener);
    }
}
