/*
 * Turns an ad type name, given as the first argument, into a Constants.AdType value, returning
 * null for any name it does not match.
 */
package app.bridge;

import com.fyber.fairbid.internal.Constants;
import com.ironsource.adqualitysdk.sdk.StringFog;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class AdTypeMapper implements ActionHandler {

    public final ImpressionHost source;

    public AdTypeMapper(ImpressionHost source) {
        this.source = source;
    }

    // Maps an ad type name to the matching Fyber ad type.
    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter messageListener3) {
        int index = 0;
        // A null argument throws NullPointerException at hashCode.
        String adTypeId = (String) args.get(0);
        // Each hash picks one candidate name, and equals then confirms it, because different
        // strings can share a hash.
        int hashCode = adTypeId.hashCode();
        if (hashCode != -1372958932) {
            if (hashCode != 433141802) {
                if (hashCode != 543046670) {
                    if (hashCode == 1951953708 && adTypeId.equals(StringFog.decrypt("", ""))) {
                        index = 1;
                    } else {
                        index = -1;
                    }
                } else if (adTypeId.equals(StringFog.decrypt("", ""))) {
                    index = 3;
                } else {
                    index = -1;
                }
            } else if (!adTypeId.equals(StringFog.decrypt("", ""))) {
                index = -1;
            }
        } else if (adTypeId.equals(StringFog.decrypt("", ""))) {
            index = 2;
        } else {
            index = -1;
        }
        // Index 0 gives UNKNOWN, 1 BANNER, 2 INTERSTITIAL, 3 REWARDED, and -1 null.
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        return null;
                    }
                    return Constants.AdType.REWARDED;
                }
                return Constants.AdType.INTERSTITIAL;
            }
            return Constants.AdType.BANNER;
        }
        return Constants.AdType.UNKNOWN;
    }
}
