/*
 * Exposes one reflected value to bridge calls. Each instance wraps a field of a target object, a
 * collection or a map, together with the accessor it was created from. invoke receives a string
 * key and maps it to one of ten operations: reading or writing the value, reporting the node kind,
 * or returning the field, collection, map, parent or target. Unrecognized keys are forwarded to a
 * CommandTask under the root key. Any exception is logged and turns into a null result.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class ReflectiveAccessor extends BridgeBase2 implements CallResult, BridgeHandler {
    /**
     * Resolved once in the static initializer. invoke matches incoming keys against these
     * constants with equals.
     */
    public static final String KEY_ROOT;
    public static final String KEY_VALUE;
    public static final String KEY_NAME;
    public static final String KEY_PARENT;
    public static final String KEY_TARGET;
    public static final String KEY_SIZE;
    public static final String KEY_TYPE;
    public static final String KEY_CHILDREN;
    public static final String KEY_LENGTH;
    public static final String KEY_ITEMS;
    public static final String KEY_ENTRIES;
    /**
     * Object the field is read from or written to. For collection and map nodes, readValue returns
     * this object itself.
     */
    public final Object target;
    /**
     * Accessor this node was created from; invoke hands it back unchanged.
     */
    public final ReflectiveAccessor parent;
    /**
     * Each constructor sets exactly one of field, collection and map and leaves the other two
     * null. invoke uses their nullness to report the node kind.
     */
    public Field field;
    public Collection collection;
    public Map map;

    /**
     * For a field node, reads the field on target and yields null if Field.get throws. For a
     * collection or map node, yields target. A node with none of the three set yields null.
     */
    public final Object readValue() {
        Object result;
        if (this.field != null) {
            try {
                result = this.field.get(this.target);
            } catch (Exception exception) {
                result = null;
            }
        } else if (this.collection != null || this.map != null) {
            result = this.target;
        } else {
            result = null;
        }

        return result;
    }

    public ReflectiveAccessor(Collection collection, Object target, ReflectiveAccessor parent) {
        super(18);
        this.collection = collection;
        this.target = target;
        this.parent = parent;
    }

    public ReflectiveAccessor(Field field, Object target, ReflectiveAccessor parent) {
        super(18);
        this.field = field;
        this.target = target;
        this.parent = parent;
    }

    public ReflectiveAccessor(Map map, Object target, ReflectiveAccessor parent) {
        super(18);
        this.map = map;
        this.target = target;
        this.parent = parent;
    }

    @Override
    public Object invoke(CallContext context, String key, ArrayList args, WebMessageListenerAdapter adapter, Scope scope) {
        try {
            // Two-step lookup: the hash narrows the key to one candidate constant and equals
            // confirms it. A different string with a colliding hash still ends at index -1.
            int hashCode = key.hashCode();
            byte index;
            switch (hashCode) {
                case -2039060844:
                    if (key.equals(KEY_TYPE)) {
                        index = 5;
                        break;
                    }
                    index = -1;
                    break;
                case -1661939189:
                    if (key.equals(KEY_ENTRIES)) {
                        index = 9;
                        break;
                    }
                    index = -1;
                    break;
                case -1249356250:
                    if (key.equals(KEY_LENGTH)) {
                        index = 7;
                        break;
                    }
                    index = -1;
                    break;
                case 100472786:
                    if (key.equals(KEY_CHILDREN)) {
                        index = 6;
                        break;
                    }
                    index = -1;
                    break;
                case 429960040:
                    if (key.equals(KEY_SIZE)) {
                        index = 4;
                        break;
                    }
                    index = -1;
                    break;
                case 700591008:
                    if (key.equals(KEY_ITEMS)) {
                        index = 8;
                        break;
                    }
                    index = -1;
                    break;
                case 1406685743:
                    if (key.equals(KEY_NAME)) {
                        index = 1;
                        break;
                    }
                    index = -1;
                    break;
                case 1953253188:
                    if (key.equals(KEY_TARGET)) {
                        index = 3;
                        break;
                    }
                    index = -1;
                    break;
                case 1967798203:
                    if (key.equals(KEY_VALUE)) {
                        index = 0;
                        break;
                    }
                    index = -1;
                    break;
                case 2058833392:
                    if (key.equals(KEY_PARENT)) {
                        index = 2;
                        break;
                    }
                    index = -1;
                    break;
                default:
                    index = -1;
            }
            Object result;
            // Index 0 reads the value and 1 writes it. 2, 4 and 6 report whether this is a field,
            // collection or map node, and 3, 5 and 7 return that object. 8 returns the parent and
            // 9 the target.
            switch (index) {
                case 0 :
                    result = this.readValue();
                    return result;
                case 1 :
                    // The new value is the first argument taken as Object. On a non-field node
                    // nothing is written and null is returned.
                    Object value = getArgument(args, 0, Object.class);
                    Field field = this.field;
                    if (field == null) {
                        return null;
                    }

                    // A rejected set is swallowed; the write operation returns null whether or not
                    // it succeeded.
                    try {
                        field.set(this.target, value);
                    } catch (Exception exception) {
                        return null;
                    }
                    return null;
                case 2 :
                    result = this.field != null;
                    return result;
                case 3 :
                    result = this.field;
                    return result;
                case 4 :
                    result = this.collection != null;
                    return result;
                case 5 :
                    result = this.collection;
                    return result;
                case 6 :
                    result = this.map != null;
                    return result;
                case 7 :
                    result = this.map;
                    return result;
                case 8 :
                    result = this.parent;
                    return result;
                case 9 :
                    result = this.target;
                    return result;
                default:
                    // Unknown keys are not treated as errors. They go to a CommandTask tagged with
                    // KEY_ROOT and the key, which is executed with the context's tag, and the call
                    // returns null.
                    CommandTask task = new CommandTask(context, scope, KEY_ROOT, key, 0);
                    task.execute(context.buildTag());
                    return null;
            }
        } catch (Exception ex) {
            // Any exception during dispatch, including a null key failing at hashCode, is logged
            // with the context tag and the key, and the caller gets null.
            String errorTag = context.buildTag();
            StringBuilder keyBuilder = new StringBuilder();
            BridgeBase2.appendKey("", "", key, keyBuilder);
            String message = BridgeBase2.buildMessage("", "", keyBuilder);
            ErrorLogger.logError(errorTag, message, ex, null);
            return null;
        }
    }

    static {
        KEY_ROOT = StringFog.decrypt("", "");
        KEY_VALUE = StringFog.decrypt("", "");
        KEY_NAME = StringFog.decrypt("", "");
        KEY_PARENT = StringFog.decrypt("", "");
        KEY_TARGET = StringFog.decrypt("", "");
        KEY_SIZE = StringFog.decrypt("", "");
        KEY_TYPE = StringFog.decrypt("", "");
        KEY_CHILDREN = StringFog.decrypt("", "");
        KEY_LENGTH = StringFog.decrypt("", "");
        KEY_ITEMS = StringFog.decrypt("", "");
        KEY_ENTRIES = StringFog.decrypt("", "");
    }
}
