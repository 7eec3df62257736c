/*
 * Caches one boolean from libGDX Preferences under a fixed key; it is read once at construction
 * and written through and flushed on every change.
 */
package app.game;

import com.badlogic.gdx.Preferences;

public final class BooleanPreference {
    public final Preferences preferences;
    public final String key;
    public boolean value;

    public BooleanPreference(Preferences preferences, String key, boolean defaultValue) {
        this.preferences = preferences;
        this.key = key;
        this.value = preferences.getBoolean(key, defaultValue);
    }

    /**
     * The field is assigned before storing, so a failing put or flush is rethrown wrapped in
     * RuntimeException after the field has already changed.
     */
    public final void setValue(boolean value) {
        this.value = value;
        try {
            this.preferences.putBoolean(this.key, value);
            this.preferences.flush();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
