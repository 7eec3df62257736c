/*
 * Holds one label string, computed through StringFog when the class is initialized.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class LabelConstants {

    public static final String label = StringFog.decrypt("", "");

    public LabelConstants() {
    }

    static {
        StringFog.decrypt("", "");
    }
}
