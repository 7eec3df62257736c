/*
 * Background task that builds a JSON object from the recorder, attaches the payload array under a
 * fixed key, and hands the result to a ConfigUpdateTask on the pool.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.callbacks.ResultCallback;

public final class JsonPayloadTask extends ThreadedTask {
  public final TimedEventRecorder recorder;
  public final boolean useCache;
  public final JSONArray payload;
  public final ResultCallback callback;

  public JsonPayloadTask(TimedEventRecorder recorder, boolean useCache, JSONArray payload,
      ResultCallback callback) {
    this.recorder = recorder;
    this.useCache = useCache;
    this.payload = payload;
    this.callback = callback;
  }

  @Override
  public final void execute2() throws JSONException {
    // Only useCache comes from the caller; the other three arguments are fixed as null, false and
    // false.
    JSONObject obj = this.recorder.buildJson(null, this.useCache, false, false);
    // If adding the payload fails, the error is logged and the object is still passed on without
    // the payload.
    try {
      obj.put(StringFog.decrypt("", ""), this.payload);
    } catch (JSONException e) {
      String tag = StringFog.decrypt("", "");
      AdLog.logErrorWithThrowable(tag, tag, StringFog.decrypt("", ""), e, null, false);
    }
    ThreadPool.submit(new ConfigUpdateTask(this, obj));
  }
}
