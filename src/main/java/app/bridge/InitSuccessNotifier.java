/*
 * Notifies each registered init listener of success once, then empties the environment's listener
 * list.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

import java.util.Iterator;

public final class InitSuccessNotifier extends ThreadedTask {
    public final Environment environment;

    public InitSuccessNotifier(Environment environment) {
        this.environment = environment;
    }

    @Override
    public final void execute2() {
        // Null entries are skipped. Because the list is cleared after the loop, listeners added
        // later start from an empty list.
        Iterator<ISAdQualityInitListener> it = this.environment.listeners.iterator();
        while (it.hasNext()) {
            ISAdQualityInitListener next = it.next();
            if (next != null) {
                next.adQualitySdkInitSuccess();
            }
        }
        this.environment.listeners.clear();
    }
}
