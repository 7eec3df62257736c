/*
 * Dispatches string-named calls onto a RequestQueueState. Setter names store one argument and
 * return this handler so calls can chain, one name returns the state object itself, and one name
 * resets every field. A name that matches no case is reported through a CommandTask and yields
 * null. Any exception in a branch, such as a missing argument or one of the wrong type, is logged
 * with the method name and also yields null.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class OptionsApiHandler extends BaseConfigFeature implements ArgResolver {
    /**
     * The single mutable state changed by every setter; it lives as long as this handler and is
     * never replaced.
     */
    public final RequestQueueState options;
    public static final String KEY_ADD_PENDING;
    public static final String KEY_SET_FLAG;
    public static final String KEY_SET_COUNT;
    public static final String KEY_SET_TYPE;
    public OptionsApiHandler() {
        super(18);
        options = new RequestQueueState();
    }

    @Override
    public final Object resolve(SessionHandler session, String method, ArrayList params,
                          WebMessageListenerAdapter listener, Scope scope) {
        try {
            // Each case confirms the match with equals, because different strings can share a hash
            // code. A name whose hash matches but whose text differs breaks out to the
            // unknown-method report.
            switch (method.hashCode()) {
                case -1347544616:
                    if (method.equals(KEY_SET_FLAG)) {
                        options.flag = (Boolean) BridgeUtils.getArg(params, 0, Boolean.class);
                        return this;
                    }
                    break;
                case -923635536:
                    if (method.equals(KEY_SET_TYPE)) {
                        options.type = (Class) BridgeUtils.getArg(params, 0, Class.class);
                        return this;
                    }
                    break;
                case -216533736:
                    if (method.equals(KEY_SET_COUNT)) {
                        options.count = (Integer) BridgeUtils.getArg(params, 0, Integer.class);
                        return this;
                    }
                    break;
                case 94094958:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        return options;
                    }
                    break;
                case 108404047:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        RequestQueueState qOpts = options;
                        // Reset state: the numeric fields are zero, enabled is false, type is
                        // null, flag is true and pending is empty.
                        qOpts.flags = 0;
                        qOpts.extraFlags = 0;
                        qOpts.enabled = false;
                        qOpts.level = 0;
                        qOpts.type = null;
                        qOpts.count = 0;
                        qOpts.flag = true;
                        qOpts.pending.clear();
                        return this;
                    }
                    break;
                case 387034026:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        RequestQueueState mOpts = options;
                        boolean enabled = (Boolean) BridgeUtils.getArg(params, 0, Boolean.class);
                        // level defaults to -1 when only one parameter is given. For example,
                        // [true] sets enabled true and level -1, and [false, 3] sets enabled false
                        // and level 3.
                        int level = -1;
                        if (params.size() > 1) {
                            level = ((Integer) BridgeUtils.getArg(params, 1, Integer.class)).intValue();
                        }
                        mOpts.enabled = enabled;
                        mOpts.level = level;
                        return this;
                    }
                    break;
                case 391966482:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        // Bits are OR-ed into flags, so they accumulate. Flags 1 followed by an
                        // argument of 2 gives 3, and only the reset call clears them.
                        options.flags = ((Integer) BridgeUtils.getArg(params, 0, Integer.class)).intValue() | options.flags;
                        return this;
                    }
                    break;
                case 1067445448:
                    if (method.equals(KEY_ADD_PENDING)) {
                        Class key = (Class) BridgeUtils.getArg(params, 0, Class.class);
                        // Classes are appended to pending one per call until the reset call clears
                        // the collection.
                        options.pending.add(key);
                        return this;
                    }
                    break;
                case 1423210564:
                    if (method.equals(StringFog.decrypt("", ""))) {
                        // extraFlags accumulates bits the same way as flags, and only the reset
                        // call clears it.
                        options.extraFlags = ((Integer) BridgeUtils.getArg(params, 0, Integer.class)).intValue() | options.extraFlags;
                        return this;
                    }
            }

            // Reached for unmatched names; the call is reported under the session's tag and
            // nothing is changed.
            new CommandTask(session, scope, StringFog.decrypt("", ""), method, 0).report(session.buildTag());
            return null;
        } catch (Exception ex) {
            // Cast and argument-lookup failures land here, so the caller gets null instead of an
            // exception.
            String adTag = session.buildTag();
            StringBuilder builder = new StringBuilder();
            BridgeUtils.appendDecryptedValue("", "", method, builder);
            ErrorLogger.logError(adTag, BridgeUtils.appendDecrypted("", "", builder), ex, null);
            return null;
        }
    }

    static {
        KEY_ADD_PENDING = StringFog.decrypt("", "");
        KEY_SET_FLAG = StringFog.decrypt("", "");
        KEY_SET_COUNT = StringFog.decrypt("", "");
        KEY_SET_TYPE = StringFog.decrypt("", "");
    }

}
