/*
 * Process-wide singleton holding a volatile ViewHelper listener and an initialized flag; reset
 * clears both under the instance lock, and keyName is computed once in the static initializer.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import app.ui.ViewHelper;

public final class SharedState {
    public static final String keyName;

    static {
        String key = StringFog.decrypt("", "");
        keyName = key;
    }

    public static final SharedState INSTANCE = new SharedState();
    public volatile ViewHelper listener;
    public volatile boolean initialized;

    public final void reset() {
        synchronized (this) {
            this.listener = null;
            this.initialized = false;
        }
    }
}
