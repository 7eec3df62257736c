/*
 * Mutable holder tying together a tagged request, an ad context callback, a count and an untyped
 * item list.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.List;

public final class AdState {
    public TaggedHolder            request;
    public app.ads.AdContext       callback;
    public int                     count;
    public List                    items;

    static {
        StringFog.decrypt("", "");
    }
}
