package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

/**
 * Value holder pairing a name with a byte array and a timestamp.
 */
public final class CacheKey {
    public final byte[] data;
    public final long timestamp;
    public final String name;

    public CacheKey(String name, byte[] data, long timestamp) {
        this.name = name;
        this.data = data;
        this.timestamp = timestamp;
    }

    /**
     * Equality and hash use only the name. Two keys with different data or timestamps are
     * therefore equal and collide in hash-based maps, and a null name throws in both methods.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CacheKey)) return false;
        CacheKey other = (CacheKey) o;
        return this.name.equals(other.name);
    }

    @Override
    public final int hashCode() {
        return this.name.hashCode();
    }

    @Override
    public final String toString() {
        // The text includes the name and timestamp but never the byte data.
        return StringFog.decrypt("", "") + this.name + '\'' +
                StringFog.decrypt("", "") + "1" +
                StringFog.decrypt("", "") + "2" +
                StringFog.decrypt("", "") + this.timestamp + '}';
    }
}
