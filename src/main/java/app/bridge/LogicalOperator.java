/*
 * A binary node whose mode picks the behavior over two operand nodes. Mode 0 returns the first
 * result if it is truthy, and the second otherwise. Mode 1 returns a Boolean that is true only
 * when both results are truthy. Any other mode concatenates when either value is a String and
 * otherwise adds the values as numbers.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class LogicalOperator extends BinaryPair {
    public final int mode;

    public LogicalOperator(Action2 action2, Action2 action22, int i) {
        super(action2, action22);
        this.mode = i;
    }

    @Override // app.bridge.Action2
    public final ActionResult evaluate(Scope scope, SessionHandler sessionHandler) {
        switch (this.mode) {
            case 0:
                ActionResult resolve = this.first.resolve(scope, sessionHandler);
                // The second operand is resolved only when the first is falsy, and the first
                // result itself is returned rather than a Boolean.
                return !resolve.asBoolean() ? this.second.resolve(scope, sessionHandler) : resolve;
            case 1:
                // && short-circuits, so the second operand is never resolved when the first is
                // falsy.
                return new ActionResult(Boolean.valueOf(this.first.resolve(scope, sessionHandler).asBoolean() && this.second.resolve(scope, sessionHandler).asBoolean()));
            default:
                ActionResult resolve2 = this.first.resolve(scope, sessionHandler);
                ActionResult resolve3 = this.second.resolve(scope, sessionHandler);
                // For example, "a" and 1 gives "a1", and a null value appears as "null" in the
                // text.
                if ((resolve2.value instanceof String) || (resolve3.value instanceof String)) {
                    return new ActionResult("" + resolve2.value + resolve3.value);
                }
                Number number = resolve2.asNumber();
                Number number2 = resolve3.asNumber();
                Number valueOf;
                // This uses the same widening as BinaryArithmeticOperator: 1 and 2.5 gives 3.5, 1L
                // and 2 gives 3L, and two Integers wrap on overflow.
                if ((number instanceof Double) || (number2 instanceof Double)) {
                    valueOf = Double.valueOf(number.doubleValue() + number2.doubleValue());
                } else if ((number instanceof Long) || (number2 instanceof Long)) {
                    valueOf = Long.valueOf(number.longValue() + number2.longValue());
                } else {
                    valueOf = Integer.valueOf(number.intValue() + number2.intValue());
                }
                return new ActionResult(valueOf);
        }
    }

    @Override // app.bridge.Action2
    public final String label() {
        switch (this.mode) {
            case 0:
                return StringFog.decrypt("", "");
            case 1:
                return StringFog.decrypt("", "");
            default:
                return StringFog.decrypt("", "");
        }
    }
}
