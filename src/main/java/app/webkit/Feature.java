/*
 * Base for named WebView features. Each instance registers itself in a shared static set when
 * constructed. Enablement is decided by looking up the alias, not the name, in SupportedFeatures.
 * Subclasses supply isAvailable and may narrow isEnabled.
 */
package app.webkit;

import android.os.Build;

import java.util.HashSet;

public abstract class Feature implements Toggle {

    public final String alias;
    public final String name;
    /**
     * Grows by one entry per constructed Feature and is never cleared here.
     */
    public static final HashSet registry = new HashSet();

    public Feature(String str, String str2) {
        this.name = str;
        this.alias = str2;
        registry.add(this);
    }

    public boolean isEnabled() {
        // On "eng" or "userdebug" builds, an alias such as "X" also counts as enabled when only
        // "X:dev" is listed.
        if (!SupportedFeatures.supportedFeatures.contains(this.alias)) {
            String str = Build.TYPE;
            // debug builds also accept the ":dev" variant of a feature
            if ("eng".equals(str) || "userdebug".equals(str)) {
                if (SupportedFeatures.supportedFeatures.contains(this.alias.concat(":dev"))) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public abstract boolean isAvailable();
}
