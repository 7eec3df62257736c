/*
 * Background task that lazily creates the AdRequestSender for the sender's AdLoadState and
 * configures it from the shared AppConfig. It does nothing when the load state is null or a
 * request sender already exists. Configuration copies the timeout, retry count, consent state,
 * error code and closed flag. When consent is allowed, it also clears pending messages on the
 * sender's handler and posts an ActivityTask delayed by the error code value.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;

import org.json.JSONObject;

import app.settings.SettingsStore;
import app.webkit.WebMessageListenerAdapter;
import app.work.SdkCallbackAdapter;

public final class SdkInitTask2 extends ThreadedTask {
    public final Context appContext;
    public final EventSender sender;

    public SdkInitTask2(EventSender eventSender, Context context) {
        this.sender = eventSender;
        this.appContext = context;
    }

    @Override
    public final void runTask() {
        AdLoadState adLoadState = this.sender.loadState;
        if (adLoadState != null) {
            Context context = this.appContext;
            AdRequestSender adRequestSender = (AdRequestSender) adLoadState.requestSender;
            if (adRequestSender == null) {
                // The application context, not the context passed in, goes into the TaggedHolder.
                Context applicationContext = context.getApplicationContext();
                adLoadState.requestSender = new AdRequestSender(new SdkCallbackAdapter(adLoadState, 6), new WebMessageListenerAdapter(adLoadState), new TaggedHolder(applicationContext, 6));
                AppConfig config = SharedStateHolder.getInstance();
                // Read back through the field, which now holds the sender just created.
                AdRequestSender adRequestSender2 = (AdRequestSender) adLoadState.requestSender;
                long timeoutMillis = config.settings.getTimeoutMillis();
                SettingsStore settingsStore = config.settings;
                JSONObject json;
                // The settings JSON is read under the store's own lock; optInt then falls back to
                // 0 when the retry key is missing.
                synchronized (settingsStore) {
                    json = (JSONObject) settingsStore.json;
                }
                int optInt = json.optInt(SettingsKeys.RETRY_COUNT, 0);
                boolean isConsentAllowed = config.isConsentAllowed();
                int errorCode = config.getErrorCode();
                boolean closed = config.isClosed();
                // consentGiven works as a once-only guard: a sender that is already flagged keeps
                // its earlier values.
                if (!adRequestSender2.consentGiven) {
                    adRequestSender2.consentGiven = true;
                    adRequestSender2.timeoutMillis = timeoutMillis;
                    adRequestSender2.retryCount = optInt;
                    adRequestSender2.cancelled = isConsentAllowed;
                    adRequestSender2.errorCode = errorCode;
                    adRequestSender2.closed = closed;
                    if (isConsentAllowed) {
                        Handler handler = adRequestSender2.handler;
                        if (handler != null) {
                            // Clearing all callbacks first leaves only one ActivityTask pending.
                            // The delay is in milliseconds and taken from errorCode; for example,
                            // 3000 delays the task by three seconds.
                            handler.removeCallbacksAndMessages(null);
                        }
                        Handler handler2 = adRequestSender2.handler;
                        if (handler2 != null) {
                            handler2.postDelayed(new ActivityTask(adRequestSender2), adRequestSender2.errorCode);
                        }
                    }
                }
            }
        }
    }
}
