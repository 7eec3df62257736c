/*
 * Holds four key strings as instance fields, computed through StringFog again for each new
 * instance. The static block runs once, when the class is initialized.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class StringConstantsA {
    public final String keyFirst = StringFog.decrypt("", "");
    public final String keySecond = StringFog.decrypt("", "");
    public final String keyThird = StringFog.decrypt("", "");
    public final String keyFourth = StringFog.decrypt("", "");

    public StringConstantsA() {}

    static {
        StringFog.decrypt("", "");
    }
}
