/*
 * Holds one Charset, looked up by name once when the class loads.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.nio.charset.Charset;

public abstract class CharsetHolder {
    public final static Charset charset = Charset.forName(StringFog.decrypt("", ""));
}
