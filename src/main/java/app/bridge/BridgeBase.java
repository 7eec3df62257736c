/*
 * Base for bridges that route named method calls from a web message session to native handlers and
 * send native events back to that session. resolve looks up the method name in the handlers map
 * and runs the matching ActionHandler; an unknown name is handed to a CommandTask instead.
 * findClass turns type names into Class objects: primitive names map to their TYPE constants, and
 * subclasses load other names. dispatchEvent sends an event to the session both directly and
 * through two queued AsyncCallTasks. Names are computed lazily and cached under the object's lock.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.webkit.WebMessageListenerAdapter;

public abstract class BridgeBase extends BridgeSupport implements ArgResolver {
    public static final String TAG;
    public final String moduleName;
    /**
     * Keyed by method name, and its values are cast to ActionHandler in resolve. It must be set
     * before resolve runs, because resolve reads it without a null check.
     */
    public HashMap handlers;
    /**
     * When non-null, getEffectiveName returns this value instead of the computed name.
     */
    public String overrideName;
    /**
     * Filled lazily by getCachedName from computeName; getCachedName refills it while it is empty
     * or equals the sentinel.
     */
    public String cachedName;
    public static final String NAME_PRIMARY;
    public static final String NAME_SECONDARY;
    public static final String TYPE_INT;
    public static final String TYPE_LONG;
    public static final String TYPE_DOUBLE;
    public static final String TYPE_FLOAT;
    public static final String TYPE_BOOLEAN;
    public static final String TYPE_CHAR;
    public static final String TYPE_BYTE;
    public static final String TYPE_VOID;
    public static final String TYPE_SHORT;

    public BridgeBase(String moduleName) {
        super(18);
        this.moduleName = moduleName;
    }

    @Override
    public final Object resolve(SessionHandler session, String methodName, ArrayList args, WebMessageListenerAdapter callback, Scope scope) {
        ActionHandler h = (ActionHandler) this.handlers.get(methodName);
        String module = this.moduleName;

        try {
            // A method with no registered handler does not fail. A CommandTask runs it under the
            // module name and null is returned at once, so any result has to come back by another
            // path.
            if (h != null) {
                return h.invoke(args, callback);
            } else {
                CommandTask task = new CommandTask(session, scope, module, methodName, 0);
                task.execute(module);
                return null;
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt("", ""));
            sb.append(module);
            appendPart("", "", methodName, sb);
            ErrorLogger.logError(module, buildMessage("", "", sb), e, null);
            return null;
        }
    }

    /**
     * Decided only by the runtime subclass.
     */
    public boolean isPluginBased() {
        return this instanceof DefaultBridgeCommand;
    }

    public boolean isServiceBased() {
        return this instanceof StubAdapter;
    }

    /**
     * Synchronized so that concurrent callers compute the name once. The name is recomputed while
     * the cached value is empty or equal to a fixed sentinel string, so a computeName that returns
     * either value is called again next time.
     */
    public final synchronized String getCachedName() {
        if (TextUtils.isEmpty(this.cachedName) || this.cachedName.equals(StringFog.decrypt("", ""))) {
            this.cachedName = this.computeName();
        }

        return this.cachedName;
    }

    public final Class findClass(String typeName, boolean report) {
        try {
            // Names containing a fixed marker substring go straight to Class.forName, and failures
            // there are logged under ClassLookup.TAG. The primitive lookup below is skipped for
            // them.
            if (typeName.contains(StringFog.decrypt("", ""))) {
                String tag = ClassLookup.TAG;
                try {
                    return Class.forName(typeName);
                } catch (Throwable e) {
                    if (report) {
                        ErrorLogger.logError(ClassLookup.TAG,
                                StringFog.decrypt("", "") + typeName
                                + StringFog.decrypt("", ""), e, null);
                    }
                    return null;
                }
            }

            // Primitive type names map to their class objects; other names go to loadClass
            byte index = -1;

            // The switch buckets by hashCode and then confirms with equals, so a name that merely
            // shares a hash keeps index -1 and falls through to loadClass.
            switch (typeName.hashCode()) {
                case -1325958191: {
                    if (typeName.equals(TYPE_DOUBLE)) {
                        index = 2;
                    }
                    break;
                }
                case 104431: {
                    if (typeName.equals(TYPE_INT)) {
                        index = 0;
                    }
                    break;
                }
                case 3029738: {
                    if (typeName.equals(TYPE_BOOLEAN)) {
                        index = 4;
                    }
                    break;
                }
                case 3039496: {
                    if (typeName.equals(TYPE_BYTE)) {
                        index = 6;
                    }
                    break;
                }
                case 3052374: {
                    if (typeName.equals(BridgeBase.TYPE_CHAR)) {
                        index = 5;
                    }
                    break;
                }
                case 3327612: {
                    if (typeName.equals(TYPE_LONG)) {
                        index = 1;
                    }
                    break;
                }
                case 3625364: {
                    if (typeName.equals(TYPE_VOID)) {
                        index = 7;
                    }
                    break;
                }
                case 97526364: {
                    if (typeName.equals(TYPE_FLOAT)) {
                        index = 3;
                    }
                    break;
                }
                case 109413500: {
                    if (typeName.equals(TYPE_SHORT)) {
                        index = 8;
                    }
                    break;
                }
            }

            Class result;
            // Example: if typeName equals TYPE_LONG, the hash case sets index to 1, and this
            // switch returns Long.TYPE. An unmatched name leaves index at -1 and reaches the
            // default branch.
            switch (index) {
                case 0:
                    result = Integer.TYPE;
                    break;
                case 1:
                    result = Long.TYPE;
                    break;
                case 2:
                    result = Double.TYPE;
                    break;
                case 3:
                    result = Float.TYPE;
                    break;
                case 4:
                    result = Boolean.TYPE;
                    break;
                case 5:
                    result = Character.TYPE;
                    break;
                case 6:
                    result = Byte.TYPE;
                    break;
                case 7:
                    result = Void.TYPE;
                    break;
                case 8:
                    result = Short.TYPE;
                    break;
                default:
                    // Whatever loadClass returns is passed back unchanged, and anything it throws
                    // is caught below.
                    result = this.loadClass(typeName);
            }

            return result;
        } catch (Throwable e1) {
            if (report) {
                StringBuilder sb = new StringBuilder();
                appendPart("", "", typeName, sb);
                String message = buildMessage("", "", sb);
                ErrorLogger.logError(this.moduleName, message, e1, null);
            }

            return null;
        }
    }

    /**
     * Supplies the name that getCachedName caches.
     */
    public abstract String computeName();

    /**
     * Resolves any type name that is not primitive and lacks the marker; used by findClass's
     * default branch.
     */
    public abstract Class loadClass(String name);

    /**
     * Implemented by subclasses.
     */
    public abstract HashMap getHandlers();

    /**
     * An explicit override always wins over the computed and cached name.
     */
    public String getEffectiveName() {
        String name = this.overrideName;
        return name != null ? name : this.getCachedName();
    }

    /**
     * Puts the source Supplier in front of the event arguments. For example, args {error} become
     * [type, error]. The list is first sent synchronously to the session through
     * SessionHandler.dispatchAd, then given to two AsyncCallTasks that differ only in their
     * boolean flag. The first runs through ThreadPool.execute and the second through
     * ThreadPool.submit wrapped in an AsyncCallRunner.
     */
    public final void dispatchEvent(Supplier type, WebMessageListenerAdapter listener, String eventName, Object... args) {
        AsyncCallTask syncTask;
        AsyncCallTask asyncTask;

        try {
            ArrayList paramsList = new ArrayList(Arrays.asList(args));
            paramsList.add(0, type);
            // listener.target must be a SessionHandler. Otherwise the cast throws, the failure is
            // logged with this bridge's string form, and no task is queued.
            SessionHandler parent = (SessionHandler) listener.target;
            SessionHandler.dispatchAd(parent, eventName, true, false, paramsList);
            syncTask = new AsyncCallTask(listener, eventName, false, paramsList);

            // If scheduling the first task fails, the error is ignored so that the second task is
            // still built and submitted.
            try {
                ThreadPool.execute(syncTask);
            } catch (Throwable e) {
            }

            asyncTask = new AsyncCallTask(listener, eventName, true, paramsList);
        } catch (Throwable e) {
            String errorMessage = StringFog.decrypt("", "") + this;
            ErrorLogger.logError(this.moduleName, errorMessage, e, null);
            return;
        }

        // This runs outside the first try, so it is reached only when everything above succeeded.
        // A failed submit is ignored.
        try {
            ThreadPool.submit(new AsyncCallRunner(asyncTask));
        } catch (Throwable e) {
        }
    }

    static {
        // These constants are resolved once when the class loads, and every instance shares them.
        TAG = StringFog.decrypt("", "");
        NAME_PRIMARY = StringFog.decrypt("", "");
        NAME_SECONDARY = StringFog.decrypt("", "");
        TYPE_INT = StringFog.decrypt("", "");
        TYPE_LONG = StringFog.decrypt("", "");
        TYPE_DOUBLE = StringFog.decrypt("", "");
        TYPE_FLOAT = StringFog.decrypt("", "");
        TYPE_BOOLEAN = StringFog.decrypt("", "");
        TYPE_CHAR = StringFog.decrypt("", "");
        TYPE_BYTE = StringFog.decrypt("", "");
        TYPE_VOID = StringFog.decrypt("", "");
        TYPE_SHORT = StringFog.decrypt("", "");
    }
}
