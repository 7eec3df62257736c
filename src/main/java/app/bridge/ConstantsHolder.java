/*
 * Holds one shared string constant, decoded once when the class initializes.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class ConstantsHolder {
    public static final String label = StringFog.decrypt("", "");
}
