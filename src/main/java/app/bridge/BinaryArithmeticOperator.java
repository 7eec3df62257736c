/*
 * A binary operator node whose mode chooses the operation: 0 divides, 1 takes the remainder, 2
 * subtracts and any other value multiplies. apply widens both operands to the widest type present,
 * checking Double first, then Long, then falling back to Integer. It computes in that type and
 * boxes the result. symbol returns a label per mode through StringFog.decrypt.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class BinaryArithmeticOperator extends BinaryOperatorBase {
    public final int mode;

    public BinaryArithmeticOperator(Action2 action2, Action2 action22, int i) {
        super(action2, action22, (byte) 0);
        this.mode = i;
    }

    @Override // app.bridge.BinaryOperatorBase
    public final String symbol() {
        switch (this.mode) {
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

    @Override // app.bridge.BinaryOperatorBase
    public final Number apply(Number a, Number b) {
        switch (this.mode) {
            case 0:
                // For example, 7 and 2.0 gives 3.5 because one Double makes the whole division
                // floating point. A zero Double divisor yields Infinity or NaN rather than an
                // exception.
                if ((a instanceof Double) || (b instanceof Double)) {
                    return Double.valueOf(a.doubleValue() / b.doubleValue());
                }
                // Long and Integer division truncate toward zero, so 7L and 2 gives 3L, and a zero
                // divisor throws ArithmeticException.
                if ((a instanceof Long) || (b instanceof Long)) {
                    return Long.valueOf(a.longValue() / b.longValue());
                }
                // This is reached only when neither operand is a Double or a Long, so Float values
                // are narrowed by intValue; 7.9f and 2 gives 3.
                return Integer.valueOf(a.intValue() / b.intValue());
            case 1:
                if ((a instanceof Double) || (b instanceof Double)) {
                    return Double.valueOf(a.doubleValue() % b.doubleValue());
                }
                if ((a instanceof Long) || (b instanceof Long)) {
                    // The remainder keeps the dividend's sign, so -7 and 2 gives -1.
                    return Long.valueOf(a.longValue() % b.longValue());
                }
                return Integer.valueOf(a.intValue() % b.intValue());
            case 2:
                if ((a instanceof Double) || (b instanceof Double)) {
                    return Double.valueOf(a.doubleValue() - b.doubleValue());
                }
                if ((a instanceof Long) || (b instanceof Long)) {
                    return Long.valueOf(a.longValue() - b.longValue());
                }
                return Integer.valueOf(a.intValue() - b.intValue());
            default:
                if ((a instanceof Double) || (b instanceof Double)) {
                    return Double.valueOf(a.doubleValue() * b.doubleValue());
                }
                if ((a instanceof Long) || (b instanceof Long)) {
                    return Long.valueOf(a.longValue() * b.longValue());
                }
                // Integer multiplication wraps on overflow, so 65536 times 65536 gives 0.
                return Integer.valueOf(a.intValue() * b.intValue());
        }
    }
}
