/*
 * Immutable key of two non-blank strings. Equality and hashing use both strings.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class PairKey {
    public final String first;
    public final String second;

    public PairKey(String first, String second) {
        // Null, empty and whitespace-only values are all rejected. Every stored field is therefore
        // safe to dereference in equals and hashCode.
        if (first == null || first.trim().isEmpty()) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }
        if (second == null || second.trim().isEmpty()) {
            throw new IllegalArgumentException(StringFog.decrypt("", ""));
        }
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PairKey)) {
            return false;
        } else {
            PairKey key = (PairKey) other;
            return this.first.equals(key.first) && this.second.equals(key.second);
        }
    }

    @Override
    public final int hashCode() {
        // Only the two strings vary. The extra constants, including
        // Long.valueOf(300000L).hashCode() which is 300000, are the same for every key, so equal
        // keys get equal hashes.
        return (((this.first.hashCode() * 31 + this.second.hashCode()) * 31 + 2) * 31 + 2) * 31 + Long.valueOf(300000L).hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(StringFog.decrypt("", "")).append(this.first).append('\'').append(StringFog.decrypt("", "")).append(this.second).append('\'').append(StringFog.decrypt("", "")).append(2).append(StringFog.decrypt("", "")).append(2);
        return BridgeBase2.finishString("", "", "", sb);
    }
}
