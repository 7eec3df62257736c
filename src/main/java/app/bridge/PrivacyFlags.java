/*
 * Value object holding four boolean permissions and a list of entries; equality, hash and text
 * form all use every field.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PrivacyFlags {
    public final boolean allowTracking;
    public final boolean allowAds;
    public final boolean allowSharing;
    public final List entries;
    public final boolean allowPersonal;

    public PrivacyFlags(boolean allowAds, boolean allowTracking, boolean allowSharing, boolean allowPersonal, ArrayList arrayList) {
        this.allowAds = allowAds;
        this.allowTracking = allowTracking;
        this.allowSharing = allowSharing;
        this.allowPersonal = allowPersonal;
        // Copies the list, then wraps the copy. Later changes to the caller's ArrayList do not
        // show through, and entries cannot be modified; a null list throws.
        this.entries = Collections.unmodifiableList(new ArrayList(arrayList));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact same class, so subclasses never compare equal.
        if (obj == null || PrivacyFlags.class != obj.getClass()) {
            return false;
        }
        PrivacyFlags privacyFlags = (PrivacyFlags) obj;
        return this.allowAds == privacyFlags.allowAds && this.allowTracking == privacyFlags.allowTracking && this.allowSharing == privacyFlags.allowSharing && this.allowPersonal == privacyFlags.allowPersonal && this.entries.equals(privacyFlags.entries);
    }

    public final int hashCode() {
        // Each boolean counts as 0 or 1, combined in base 31, and the entries hash is added last.
        // Example: all four true gives ((1*31+1)*31+1)*31+1 = 30784, then times 31 = 954304, plus
        // the entries hash.
        return this.entries.hashCode() + ((((((((this.allowAds ? 1 : 0) * 31) + (this.allowTracking ? 1 : 0)) * 31) + (this.allowSharing ? 1 : 0)) * 31) + (this.allowPersonal ? 1 : 0)) * 31);
    }

    public final String toString() {
        return StringFog.decrypt("", "") + this.allowAds + StringFog.decrypt("", "") + this.allowTracking + StringFog.decrypt("", "") + this.allowSharing + StringFog.decrypt("", "") + this.allowPersonal + StringFog.decrypt("", "") + this.entries + '}';
    }
}
