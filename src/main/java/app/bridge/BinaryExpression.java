/*
 * Base class for two-operand script expressions. It holds the left and right operands and provides
 * value equality, hashing and a text form built from both; subclasses supply the evaluation.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class BinaryExpression extends ScriptValue {

    public final ScriptValue left;

    public final ScriptValue right;

    public BinaryExpression(ScriptValue left, ScriptValue right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!super.equals(o)) {
            return false;
        }

        // The cast relies on super.equals having rejected objects of other classes. Two
        // expressions are equal only when both operands are equal, and a null operand matches only
        // null.
        final BinaryExpression that = (BinaryExpression) o;

        if (left != null ? !left.equals(that.left) : that.left != null) {
            return false;
        }
        return right != null ? right.equals(that.right) : that.right == null;
    }

    @Override
    public int hashCode() {
        int result = left != null ? left.hashCode() : 0;
        result = 31 * result + (right != null ? right.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text is the left operand's text, then a fixed separator, then the right operand's
        // text.
        return BaseFeature.buildString("", "",
                new StringBuilder().append(this.left.toString()).append(StringFog.decrypt("", ""))
                .append(this.right.toString()));
    }
}
