/*
 * Static helpers that read script call arguments from an ArrayList: parseLongArg takes a number
 * from position 1 or 2, and createTask turns position 0 into a ThreadedTask, either the task
 * passed in or a NestedCallTask that calls a ScriptFunction with the remaining arguments.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public final class ArgParser extends BridgeBase2 {

    // Reads an integer argument at index 1, falling back to index 2; 0 when neither is present.
    public static long parseLongArg(ArrayList list) {
        int intValue;
        if (list.size() > 1 && BridgeBase2.hasArgOfType(
                list,
                1,
                Integer.class
        )) {
            intValue = (Integer) BridgeBase2.getArgOfType(
                    list,
                    1,
                    Integer.class
            );
            return (long) intValue;
        }
        // This branch is reached when index 1 holds no Integer, and index 2 is then read as an
        // Integer: [f, "a", 7] gives 7, [f, 5] gives 5 from the branch above, and [f] gives 0.
        if (list.size() > 2) {
            intValue = (Integer) BridgeBase2.getArgOfType(
                    list,
                    2,
                    Integer.class
            );
            return (long) intValue;
        }
        return 0;
    }

    public static ThreadedTask createTask(
            SessionHandler bridge,
            Scope scope,
            ArrayList args
    ) {
        if (BridgeBase2.hasArgOfType(
                args,
                0,
                ThreadedTask.class
        )) {
            return (ThreadedTask) BridgeBase2.getArgOfType(
                    args,
                    0,
                    ThreadedTask.class
            );
        }
        ScriptFunction function = (ScriptFunction) BridgeBase2.getArgOfType(
                args,
                0,
                ScriptFunction.class
        );
        List callArgs;
        // With three or more arguments, index 1 is skipped and the call arguments start at index
        // 2. Otherwise they start at index 1, so [fn, 500, a] and [fn, a] both pass arguments from
        // a onward.
        if (args.size() > 2) {
            callArgs = BridgeBase2.argsFrom(args, 2);
        } else {
            callArgs = BridgeBase2.argsFrom(args, 1);
        }
        return new NestedCallTask(callArgs, function, scope, bridge);
    }

    public ArgParser(int i) {
        super(i);
    }

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }
}
