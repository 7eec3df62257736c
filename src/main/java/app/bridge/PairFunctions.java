/*
 * Script-facing helpers for android.util.Pair: each static method reads argument 0 as a Pair
 * through BridgeBase2.getArg and returns its first or its second element. The constructor passes
 * its int to BridgeBase2 unchanged.
 */
package app.bridge;

import android.util.Pair;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class PairFunctions extends BridgeBase2 {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public PairFunctions(int i) {
        super(i);
    }

    public static Object getPairSecond(ArrayList arrayList) {
        // Returns the element as stored, which can be null.
        return ((Pair) BridgeBase2.getArg(arrayList, 0, Pair.class)).second;
    }

    public static Object getPairFirst(ArrayList arrayList) {
        return ((Pair) BridgeBase2.getArg(arrayList, 0, Pair.class)).first;
    }
}
