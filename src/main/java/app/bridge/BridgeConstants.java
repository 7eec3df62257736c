/*
 * Abstract holder of the shared constant DEFAULT_FLAG, set to zero.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public abstract class BridgeConstants {
    public static final int DEFAULT_FLAG = 0;

    static {
        StringFog.decrypt("", "");
        new HashMap();
        new HashMap();
        new HashMap();
    }
}
