/*
 * Runs one of three bridge actions on a shared BridgeBase, chosen by the fixed mode: a class
 * lookup by name, a check for a set override name, or storing a new override name.
 */
package app.bridge;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ApiCallFunction implements ActionHandler {
    public final int mode;
    public final BridgeBase manager;

    public ApiCallFunction(BridgeBase manager, int mode) {
        this.mode = mode;
        this.manager = manager;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter channel) {
        switch (mode) {
            case 0: {
                String className = (String) args.get(0);
                return manager.findClass(className, false);
            }
            case 1:
                return manager.overrideName != null;
            default: {
                // The assignment is itself the return value, so the caller gets back the name just
                // stored.
                return manager.overrideName = (String) BridgeBase2.getArg(args, 0, String.class);
            }
        }
    }
}
