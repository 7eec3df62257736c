/*
 * Background task that fills the scheduler's base template and then loads it. Placeholders are
 * replaced with a remote-config value, a fixed insert, an optional insert and the scheduler's
 * content. The result is encoded and handed to a WebViewUrlLoader on the thread pool.
 */
package app.bridge;

import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

public final class TemplateFiller extends ThreadedTask {
    public final ViewScheduler owner;
    public final WebView       webView;

    public TemplateFiller(ViewScheduler scheduler, WebView webView) {
        owner = scheduler;
        this.webView = webView;
    }

    @Override
    public final void execute2() {
        ViewScheduler scheduler = owner;
        String template = ViewScheduler.templates.base;
        try {
            String placeholder = StringFog.decrypt("", "");
            RemoteConfig config = SharedStateProvider.getInstance().remoteConfig;
            JSONObject json;
            // The config data reference is read while holding the config object's monitor.
            synchronized (config) {
                json = (JSONObject) config.data;
            }

            // If the JSON lacks the key, optString falls back to config.defaultValue.
            template = template.replace(placeholder, json.optString(StringFog.decrypt("", ""), config.defaultValue));

            template = template.replace(StringFog.decrypt("", ""), ViewScheduler.templates.insert);

            // Without withOptional, the optional placeholder is replaced with an empty string, so
            // it never reaches the output.
            if (scheduler.withOptional) {
                template = template.replace(StringFog.decrypt("", ""), ViewScheduler.templates.optionalInsert);
            } else {
                template = template.replace(StringFog.decrypt("", ""), "");
            }
            template = template.replace(StringFog.decrypt("", ""), scheduler.content);
        } catch (Throwable e) {
            String msg = StringFog.decrypt("", "");
            AdLog.logErrorTagged(ViewScheduler.TAG, msg + e.getLocalizedMessage());
        }
        // getBytes with no argument uses the platform default charset.
        String encoded = BridgeBase2.encode(template.getBytes());
        ThreadPool.execute(new WebViewUrlLoader(this, encoded));
    }
}
