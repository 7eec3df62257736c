/*
 * Holds the lazily created, process-wide AppConfig shared by the bridge code.
 */
package app.bridge;

import app.settings.SettingsStore;

public abstract class SharedStateHolder extends SettingsStore {
    public static AppConfig instance;

    public static synchronized AppConfig getInstance() {
        AppConfig util;
        synchronized (SharedStateHolder.class) {
            // Created on the first call under the class lock, so all callers share one instance.
            if (instance == null) {
                instance = new AppConfig();
            }
            util = instance;
        }
        return util;
    }

}
