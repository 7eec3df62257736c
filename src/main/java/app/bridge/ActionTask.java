/*
 * Base class for background tasks. Subclasses put their work in execute2, and run wraps it so that
 * any Throwable, including JSONException and runtime errors, goes to reportError instead of
 * escaping to the thread that runs the task. reportError logs through two channels and tags each
 * message with the concrete subclass's class name.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONException;

public abstract class ActionTask implements Runnable {

    public static final String TAG = StringFog.decrypt("", "");

    public abstract void execute2() throws JSONException;

    // Failures of the task body are reported, never rethrown.
    public final void run() {
        try {
            execute2();
        } catch (Throwable e) {
            try {
                reportError(e);
            } catch (Throwable e2) {
                // a failing reporter must not crash the task
            }
        }
    }

    /**
     * Each logging step runs on its own, so a failure inside BaseFeature.logError is swallowed and
     * the two AdLog calls still run. Those AdLog calls are not guarded here, so an exception they
     * throw is caught only by the outer handler in run.
     */
    public void reportError(Throwable t) {
        String uid = getClass().getName();
        String message = StringFog.decrypt("", "") + uid;
        String logMessage = BaseFeature.buildString("", "",
                new StringBuilder().append(StringFog.decrypt("", "")).append(uid));
        try {
            BaseFeature.logError(TAG, message, logMessage, t, null, null, false, false, false);
        } catch (Throwable e) {
        }
        AdLog.logErrorTagged(TAG, StringFog.decrypt("", "") + uid);
        AdLog.logErrorWithThrowable(TAG, TAG, StringFog.decrypt("", ""), t, null, false);
    }
}
