/*
 * Hashable value key built from a class, a name and a parameter list, with equality and hash code
 * both derived from all three fields.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import app.util.Utils;

public final class ClassKey {
    public final Class   type;
    public final String  name;
    public final ArrayList params;

    public ClassKey(Object type, String name, ArrayList params) {
        // A Class argument is used as it is, and any other object gives its runtime class, so
        // passing String.class or a String instance yields equal keys.
        if (type instanceof Class) {
            this.type = (Class) type;
        } else {
            this.type = type.getClass();
        }

        this.name = name;
        // The list is kept by reference, so changing it after the key is stored in a map changes
        // both equals and hashCode.
        this.params = params;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && ClassKey.class == obj.getClass()) {
            ClassKey other = (ClassKey) obj;

            if (!type.equals(other.type)) {
                return false;
            } else if (!name.equals(other.name)) {
                return false;
            } else {
                return params.equals(other.params);
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash uses only the fields that equals compares, so equal keys always produce equal
        // hashes.
        return Utils.hashMix(type.hashCode() * 31, 31, name) + params.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder b = (new StringBuilder(StringFog.decrypt("", "")))
                .append(StringFog.decrypt("", "")).append(type).append(StringFog.decrypt("", "")).append(name).append('\'');
        b.append(StringFog.decrypt("", "")).append(params)
                .append('}');
        return b.toString();
    }
}
