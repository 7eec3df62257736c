/*
 * Holds a method's name and parameter types, plus an optional SignatureBuilder from which the
 * declared exception names are read back. The static tables are shared by all instances and built
 * once at class load.
 */
package codegen.bytecode;

import app.bridge.ProxyTarget;
import app.reflect.ClassNames;

public final class MethodRef {
    public static final String CLASS_NAME = ClassNames.nameOf(ProxyTarget.class);
    /**
     * Maps each Java primitive keyword to its one-letter JVM descriptor; void has no entry.
     */
    public static final PrimitiveDescriptorMap PRIMITIVE_DESCRIPTORS;

    public final String name;
    public final Class[] parameterTypes;
    public SignatureBuilder signature;

    public boolean done;

    public MethodRef(String name, Class[] parameterTypes) {
        this.name = name;
        this.parameterTypes = parameterTypes;
        this.signature = null;
    }

    /**
     * With no signature, or with hasExceptions false, the result is an empty array; an empty
     * builder gives one empty string, since "".split(",") returns [""].
     */
    public final String[] getExceptionNames() {
        SignatureBuilder sig = this.signature;
        if (sig != null && sig.hasExceptions) {
            // Names are stored with a leading separator
            StringBuilder excb = sig.exceptionNames;
            return (excb.length() != 0 ? excb.substring(1) : "").split(",");
        }
        return new String[0];
    }

    static {
        PrimitiveDescriptorMap map = new PrimitiveDescriptorMap();
        map.put("int", "I");
        map.put("boolean", "Z");
        map.put("byte", "B");
        map.put("char", "C");
        map.put("short", "S");
        map.put("float", "F");
        map.put("long", "J");
        map.put("double", "D");
        PRIMITIVE_DESCRIPTORS = map;
    }
}
