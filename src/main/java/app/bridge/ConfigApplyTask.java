/*
 * Background task that applies a JSON config to the EventTracker behind the owning task's sink,
 * then sends it and submits a request built from it. The steps run in a fixed order: the limiter
 * tracks the JSON, the tracker applies it, a payload and request are built, the payload is sent
 * with a StopTask, and the built request is submitted.
 */
package app.bridge;

import org.json.JSONObject;

public final class ConfigApplyTask extends ThreadedTask {
    public final JsonEventTask task;
   public final JSONObject json;
   public ConfigApplyTask(JsonEventTask task, JSONObject json) {
      this.task = task;
      this.json = json;
   }

   @Override
   public final void execute() {
        // The sink's helper is cast to EventTracker at each use, so a helper of another type
        // throws ClassCastException.
        EventSink sink = this.task.sink;
        JSONObject jsonObject = this.json;
        ((EventTracker) sink.helper).limiter.track(jsonObject);
        EventTracker tracker = (EventTracker) sink.helper;

        StopTask stopAction = new StopTask(sink);
        // takes the sender's lock once before the new config is applied
        synchronized (tracker.sender) {}
        tracker.applyConfig(jsonObject);
        EventPayload payload = new EventPayload(jsonObject);
        RequestBuilder request = new RequestBuilder(payload);
        // Settings are read only after applyConfig, so batch size and flush interval come from the
        // tracker's state after the new JSON is applied.
        TrackerSettings settings = tracker.getSettings();
        request.configure(settings.getBatchSize(), settings.getFlushInterval());
        tracker.sender.send(payload, stopAction);
        tracker.submit(request.build());
   }
}
