/*
 * Turns script calls into a chained builder: resolve maps a method name to an ordinal, writes the
 * first argument into either the load limits of the request state or the AdContext held by
 * handlers, and returns this so the next call can follow. Setter keys may come in any order, but
 * the closing key copies the AdContext into the state and returns the state itself instead of
 * this. Names matching no key are handed to a CommandTask, and any exception is logged and turned
 * into a null result.
 */
package app.bridge;

import app.ads.AdContext;
import app.webkit.WebMessageListenerAdapter;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

/**
 * Script-callable builder: each lookup key sets one field of the ad state,
 * the last one returns the filled state.
 */
public final class BannerConfigInvoker extends BridgeBase2 implements ArgResolver {
    // Method name lookup keys
    public static final String lookupKeyI = StringFog.decrypt("", "");
    public static final String lookupKeyJ = StringFog.decrypt("", "");
    public static final String lookupKeyK = StringFog.decrypt("", "");
    public static final String lookupKeyL = StringFog.decrypt("", "");
    public static final String lookupKeyM = StringFog.decrypt("", "");
    public static final String lookupKeyN = StringFog.decrypt("", "");
    public static final String lookupKeyO = StringFog.decrypt("", "");
    public static final String lookupKeyP = StringFog.decrypt("", "");
    public static final String lookupKeyQ = StringFog.decrypt("", "");
    public static final String lookupKeyR = StringFog.decrypt("", "");
    public static final String lookupKeyS = StringFog.decrypt("", "");
    public static final String lookupKeyT = StringFog.decrypt("", "");
    public static final String lookupKeyU = StringFog.decrypt("", "");
    public static final String lookupKeyV = StringFog.decrypt("", "");
    public static final String lookupKeyW = StringFog.decrypt("", "");
    public static final String lookupKeyX = StringFog.decrypt("", "");
    public static final String lookupKeyY = StringFog.decrypt("", "");
    public static final String lookupKeyZ = StringFog.decrypt("", "");

    /**
     * Object returned by the closing key; its request, items and count are set in the constructor,
     * and its callback only by that closing key.
     */
    public final AdState state = new AdState();
    /**
     * Holds the AdContext that the match-rule and function keys write to and that the closing key
     * hands to the state.
     */
    public final TaggedHolder handlers;

    public BannerConfigInvoker(List items, int count) {
        // Eighteen equals the number of lookup keys dispatched below, ordinals 0 to 17.
        super(18);
        // This holder's target must be an AdLoadState whose limits is a LoadLimits, or the casts
        // in cases 0 to 12 and 16 throw, and the call is logged and returns null.
        state.request = new TaggedHolder(9);
        state.items = items;
        state.count = count;
        this.handlers = new TaggedHolder(8);
    }

    @Override
    public final Object resolve(SessionHandler sessionManager, String methodName, ArrayList args, WebMessageListenerAdapter callback, Scope interpreter) {
        try {
            int ordinal;
            final TaggedHolder ch = this.handlers;
            final AdState state = this.state;
            // Dispatches on hashCode first, then confirms with equals, so a different name that
            // shares a hash gets ordinal -1 instead of writing a wrong field.
            switch (methodName.hashCode()) {
                case -1930334554: if (methodName.equals(lookupKeyT)) { ordinal = 7; break; } ordinal = -1; break;
                case -1826216039: if (methodName.equals(lookupKeyJ)) { ordinal = 14; break; } ordinal = -1; break;
                case -994397843: if (methodName.equals(lookupKeyS)) { ordinal = 6; break; } ordinal = -1; break;
                case -941967812: if (methodName.equals(lookupKeyP)) { ordinal = 3; break; } ordinal = -1; break;
                case -770599694: if (methodName.equals(lookupKeyM)) { ordinal = 0; break; } ordinal = -1; break;
                case -235079533: if (methodName.equals(lookupKeyW)) { ordinal = 12; break; } ordinal = -1; break;
                case -213689933: if (methodName.equals(lookupKeyR)) { ordinal = 5; break; } ordinal = -1; break;
                case 46561673: if (methodName.equals(lookupKeyY)) { ordinal = 11; break; } ordinal = -1; break;
                case 94094958: if (methodName.equals(lookupKeyX)) { ordinal = 17; break; } ordinal = -1; break;
                case 841006591: if (methodName.equals(lookupKeyU)) { ordinal = 8; break; } ordinal = -1; break;
                case 902024524: if (methodName.equals(lookupKeyK)) { ordinal = 15; break; } ordinal = -1; break;
                case 923334616: if (methodName.equals(lookupKeyL)) { ordinal = 16; break; } ordinal = -1; break;
                case 1080975014: if (methodName.equals(lookupKeyV)) { ordinal = 9; break; } ordinal = -1; break;
                case 1083215325: if (methodName.equals(lookupKeyI)) { ordinal = 13; break; } ordinal = -1; break;
                case 1202614773: if (methodName.equals(lookupKeyO)) { ordinal = 2; break; } ordinal = -1; break;
                case 1689765750: if (methodName.equals(lookupKeyQ)) { ordinal = 4; break; } ordinal = -1; break;
                case 1766229249: if (methodName.equals(lookupKeyN)) { ordinal = 1; break; } ordinal = -1; break;
                case 1833576080: if (methodName.equals(lookupKeyZ)) { ordinal = 10; break; } ordinal = -1; break;
                // Names with no matching hash fall through with ordinal -1 to the default branch.
                default: ordinal = -1; break;
            }
            // Cases 0-16 set a single field; a boolean argument maps true to -1 and false to Integer.MAX_VALUE
            switch (ordinal) {
                // Each setter returns this, so a script can chain the next key on the result.
                case 0: ((LoadLimits) ((AdLoadState) state.request.target).limits).first =
                        (Integer) getArg(args, 0, Integer.class);
                    return this;
                // Keys N and O both write second, so whichever is called last wins; for example N
                // with 5 then O with true leaves second at -1.
                case 1: ((LoadLimits) ((AdLoadState) state.request.target).limits).second =
                        (Integer) getArg(args, 0, Integer.class);
                    return this;
                case 2: ((LoadLimits) ((AdLoadState) state.request.target).limits).second =
                        !(Boolean) getArg(args, 0, Boolean.class) ? Integer.MAX_VALUE : -1;
                    return this;
                case 3: ((LoadLimits) ((AdLoadState) state.request.target).limits).third =
                        (Integer) getArg(args, 0, Integer.class);
                    return this;
                case 4: ((LoadLimits) ((AdLoadState) state.request.target).limits).fourth =
                        (Integer) getArg(args, 0, Integer.class);
                    return this;
                case 5: ((LoadLimits) ((AdLoadState) state.request.target).limits).fourth =
                        !(Boolean) getArg(args, 0, Boolean.class) ? Integer.MAX_VALUE : -1;
                    return this;
                case 6: ((LoadLimits) ((AdLoadState) state.request.target).limits).sixth =
                        (Integer) getArg(args, 0, Integer.class);
                    return this;
                case 7: ((LoadLimits) ((AdLoadState) state.request.target).limits).sixth =
                        !(Boolean) getArg(args, 0, Boolean.class) ? Integer.MAX_VALUE : -1;
                    return this;
                case 8: ((LoadLimits) ((AdLoadState) state.request.target).limits).fifth =
                        (Integer) getArg(args, 0, Integer.class);
                    return this;
                case 9: ((LoadLimits) ((AdLoadState) state.request.target).limits).fifth =
                        !(Boolean) getArg(args, 0, Boolean.class) ? Integer.MAX_VALUE : -1;
                    return this;
                case 10: ((LoadLimits) ((AdLoadState) state.request.target).limits).seventh =
                        (Integer) getArg(args, 0, Integer.class);
                    return this;
                case 11: ((LoadLimits) ((AdLoadState) state.request.target).limits).seventh =
                        !(Boolean) getArg(args, 0, Boolean.class) ? Integer.MAX_VALUE : -1;
                    return this;
                // The flag field takes the boolean as given, with no mapping to integers.
                case 12: ((LoadLimits) ((AdLoadState) state.request.target).limits).flag =
                        (Boolean) getArg(args, 0, Boolean.class);
                    return this;
                // Keys I, J and K all replace the same match rule and differ only in the mode
                // passed with the class, 2, 0 and 1 respectively; the last call wins.
                case 13: ((AdContext) ch.target).matchRule = new ClassMatchRule((Class) getArg(args, 0, Class.class), 2);
                    return this;
                case 14: ((AdContext) ch.target).matchRule = new ClassMatchRule((Class) getArg(args, 0, Class.class), 0);
                    return this;
                case 15: ((AdContext) ch.target).matchRule = new ClassMatchRule((Class) getArg(args, 0, Class.class), 1);
                    return this;
                // The same function object is stored on both the AdContext and the load limits, so
                // both refer to one instance.
                case 16: ScriptFunction function = (ScriptFunction) getArg(args, 0, ScriptFunction.class);
                    ((AdContext) ch.target).function = function;
                    ((LoadLimits) ((AdLoadState) state.request.target).limits).function = function;
                    return this;
                // Returns the state rather than this, so a script cannot chain further setters
                // from this result.
                case 17: state.callback = (AdContext) ch.target;
                    return state;
                // Unknown name: a CommandTask is run with the session tag and the method name, and
                // the caller gets null.
                default: new CommandTask(
                    sessionManager, interpreter,
                    StringFog.decrypt("", ""),
                    methodName, 0).run(sessionManager.tag());
                return null;
            }
        } catch (Exception e2) {
            String tag = sessionManager.tag();
            StringBuilder sb = new StringBuilder();
            appendDetail("", "", methodName, sb);
            ErrorLogger.logError(tag, buildDetail("", "", sb), e2, null);
            return null;
        }
    }
}
