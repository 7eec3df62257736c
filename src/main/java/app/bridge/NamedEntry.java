/*
 * AdRequestBase subclass whose constructor fixes the second and fourth base arguments.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public class NamedEntry extends AdRequestBase {
    public NamedEntry(String str, String str2) {
        super(str, StringFog.decrypt("", ""), str2, StringFog.decrypt("", ""));
    }

    /**
     * Builds a new entry with the same app key and the given value, then copies the enabled and
     * active flags.
     */
    public NamedEntry withName(String str) {
        NamedEntry namedEntry = new NamedEntry(this.appKey, str);
        namedEntry.enabledFlag = this.enabledFlag;
        namedEntry.active = this.active;
        return namedEntry;
    }
}
