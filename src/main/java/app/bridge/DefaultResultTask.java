/*
 * Action that ignores its scope and session and returns a result holding null. INSTANCE is a ready
 * shared copy.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class DefaultResultTask extends Action2 {
    public static final DefaultResultTask INSTANCE = new DefaultResultTask();

    @Override
    public final ActionResult execute(Scope scope, SessionHandler sessionHandler) {
        return new ActionResult(null);
    }

    @Override
    public final String toString() {
        return StringFog.decrypt("", "");
    }
}
