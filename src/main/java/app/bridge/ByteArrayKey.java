/*
 * Lets a byte array act as a map or set key by content rather than identity: equality and hash
 * code both come from the array's elements, so two keys over equal arrays match.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;

public final class ByteArrayKey {
    public final byte[] bytes;
    public ByteArrayKey(byte[] a) {
        // The array is kept as given, not copied, so altering it after the key is stored changes
        // its hash and can leave the entry unreachable.
        bytes=a;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteArrayKey)) {
            return false;
        }
        ByteArrayKey other = (ByteArrayKey) obj;

        return Arrays.equals(bytes, other.bytes);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(bytes);
    }

    @Override
    public final String toString() {
        return
                StringFog.decrypt(
                        "",
                        "")
                        + Arrays.toString(bytes)
                        + "}";
    }
}
