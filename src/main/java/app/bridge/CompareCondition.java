/*
 * Comparison condition over two actions. mode picks how test judges a comparison result: 0 means
 * >= 0, 1 means > 0, 2 means <= 0, and any other value means < 0.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class CompareCondition extends BaseCondition {
    public final int mode;

    public CompareCondition(Action2 left, Action2 right, int mode) {
        super(left, right, 1);
        this.mode = mode;
    }

    @Override
    public final String getLabel() {
        // Each of modes 0 to 2 has its own label, and every other mode shares the default label.
        switch (mode) {
            case 0:
                return StringFog.decrypt("", "");
            case 1:
                return StringFog.decrypt("", "");
            case 2:
                return StringFog.decrypt("", "");
            default:
                return StringFog.decrypt("", "");
        }
    }

    @Override
    public final boolean test(int mode) {
        // Example: with mode 1, a result of 0 fails and 3 passes. With mode 7, -1 passes and 0
        // fails.
        switch (this.mode) {
            case 0:
                return mode >= 0;
            case 1:
                return mode > 0;
            case 2:
                return mode <= 0;
            default:
                return mode < 0;
        }
    }

    /**
     * Both error methods always throw RuntimeException, so their boolean return is never produced.
     */
    @Override
    public final boolean throwMismatch(Object lhs, Object rhs) {
        throw new RuntimeException(StringFog.decrypt("", "") + lhs +
                StringFog.decrypt("", "") + rhs);
    }

    @Override
    public final boolean throwError(String lhs, String rhs) {
        StringBuilder sb = new StringBuilder();
        BridgeBase2.appendParts("", "", lhs, sb);
        String message = BridgeBase2.appendAndBuild("", "", rhs, sb);
        throw new RuntimeException(message);
    }
}
