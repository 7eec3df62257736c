/*
 * Builds one event record as a task. It copies the event data, stamps it with the event name, a
 * sequence number and a source name, then runs it through the recorder's prepareEvent. The result
 * is queued in a ConfigApplyTask. The recorder's state and requestCount are read and advanced
 * here, so they count across tasks that share a recorder.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonEventTask extends ThreadedTask {
	public final TimedEventRecorder holder;
	public final String eventName;
	public final JSONObject eventData;
	public final JSONObject extraData;
	public final boolean bool;
	public final AdEventHelper sink;

	public JsonEventTask(TimedEventRecorder holder, String eventName, JSONObject eventData, JSONObject extraData, boolean bool, AdEventHelper sink) {
		this.holder = holder;
		this.eventName = eventName;
		this.eventData = eventData;
		this.extraData = extraData;
		this.bool = bool;
		this.sink = sink;
	}

	@Override
	public final void execute2() throws JSONException {
		final String matchName = StringFog.decrypt("", "");
		final String name = this.eventName;
		final boolean matches = name.equals(matchName);
		final TimedEventRecorder recorder = this.holder;
		if (matches) {
			recorder.requestCount = 1 + recorder.requestCount;
		}
		// Each event takes the current state as its sequence and then advances it. For example,
		// state 4 gives this event 4 and leaves 5 for the next event.
		final int sequence = recorder.state;
		recorder.state = (1 + sequence);
		final JSONObject event = JsonUtils.copyOf(this.eventData, false);
		event.put(StringFog.decrypt("", ""), name);
		event.put(StringFog.decrypt("", ""), sequence);
		String source = StringFog.decrypt("", "");
		final JSONObject extra = this.extraData;
		if (extra != null) {
			source = extra.optString(KeyNames.sourceKey);
			final String copiedKey = KeyNames.copiedKey;
			event.put(copiedKey, extra.optString(copiedKey, null));
		}
		// If the source is empty after the extraData lookup, or extraData is null and the initial
		// value is empty, a default name is used instead.
		if (TextUtils.isEmpty(source)) {
			source = StringFog.decrypt("", "");
		}
		event.put(KeyNames.nameKey, source);
		final String fallbackKey = KeyNames.fallbackNameKey;
		// The fallback key is filled from source only when the copied event data did not already
		// carry it.
		if (!event.has(fallbackKey)) {
			event.put(fallbackKey, source);
		}
		final boolean isSecondName = name.equals(StringFog.decrypt("", ""));
		ThreadPool.submit(new ConfigApplyTask(this, recorder.prepareEvent(event, bool, true, isSecondName)));
	}
}
