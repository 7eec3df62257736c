/*
 * Maps the string in the first argument to an AdUnit.AdMarkupType. Three constant strings select
 * HTML, JSON or UNKNOWN, and any other string yields null.
 */
package app.bridge;

import com.inmobi.ads.AdUnit;
import com.ironsource.adqualitysdk.sdk.StringFog;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class MarkupTypeResolver implements ActionHandler {
    public final Host host;

    public MarkupTypeResolver(Host host) {
        this.host = host;
    }

    @Override
    public final Object invoke(final ArrayList list, final WebMessageListenerAdapter callContext) {
        final Host host = this.host;
        // n starts at 0, which selects HTML. That branch needs only a failed equals to reset n to
        // -1.
        int n = 0;
        // The first element must be a String. A null element throws at the hashCode call below.
        final String s = (String) list.get(0);
        host.getClass();
        // The hash picks a candidate and equals confirms it, so a different string with a
        // colliding hash still ends at -1.
        final int hashCode = s.hashCode();
        if (hashCode != 556003820) {
            if (hashCode != 556062505) {
                if (hashCode == 1382961856
                        && s.equals(StringFog.decrypt("", ""))) {
                    n = 2;
                } else {
                    n = -1;
                }
            } else if (s.equals(StringFog.decrypt("", ""))) {
                n = 1;
            } else {
                n = -1;
            }
        } else if (!s.equals(StringFog.decrypt("", ""))) {
            n = -1;
        }
        switch (n) {
            case 0: {
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_HTML;
            }
            case 1: {
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_JSON;
            }
            case 2: {
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_UNKNOWN;
            }
            default: {
                return null;
            }
        }
    }
}
