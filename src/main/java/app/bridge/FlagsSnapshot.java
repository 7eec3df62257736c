/*
 * An immutable value holding two flags and a list of items, with equality, hashing and a string
 * form built from all three fields.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FlagsSnapshot {
    public final List items;
    public final boolean primary;
    public final boolean secondary;

    public FlagsSnapshot(boolean z, boolean z2, ArrayList arrayList) {
        this.primary = z;
        this.secondary = z2;
        // The list is copied before wrapping, so later changes to the caller's list do not show
        // here; a null list throws NullPointerException.
        this.items = Collections.unmodifiableList(new ArrayList(arrayList));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && FlagsSnapshot.class == obj.getClass()) {
            FlagsSnapshot flagsSnapshot = (FlagsSnapshot) obj;
            if (this.primary != flagsSnapshot.primary || this.secondary != flagsSnapshot.secondary || !this.items.equals(flagsSnapshot.items)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For example, primary true and secondary false gives (1*31+0)*31 = 961 plus the items
        // hash. An empty list hashes to 1, giving 962.
        return this.items.hashCode() + (((((this.primary ? 1 : 0) * 31) + (this.secondary ? 1 : 0)) * 31) + 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        return StringFog.decrypt("", "") + this.primary + StringFog.decrypt("", "") + this.secondary + StringFog.decrypt("", "") + this.items + "}";
    }
}
