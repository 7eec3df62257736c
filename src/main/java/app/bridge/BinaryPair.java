/*
 * Abstract Action2 built from two Action2 operands; subclasses supply only the label printed
 * between them, and equality and hash code come from both operands.
 */
package app.bridge;

public abstract class BinaryPair extends Action2 {
    public final Action2 first;
    public final Action2 second;

    public BinaryPair(Action2 Action2, Action2 Action22) {
        this.first = Action2;
        this.second = Action22;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!super.equals(o)) return false;
        BinaryPair binaryPair = (BinaryPair) o;
        Action2 action2 = this.first;
        if (action2 != null ? !action2.equals(binaryPair.first) : binaryPair.first != null) return false;
        Action2 action22 = this.second;
        Action2 action23 = binaryPair.second;
        if (action22 != null) {
            return action22.equals(action23);
        }
        return action23 == null;
    }

    @Override
    public final int hashCode() {
        Action2 action2 = this.first;
        int hashCode = action2 != null ? action2.hashCode() : 0;
        // Uses the usual 31-multiplier combine with null counted as 0: a first hash of 2 and a
        // second hash of 5 give 2*31+5 = 67.
        hashCode *= 31;
        Action2 action22 = this.second;
        return hashCode + (action22 != null ? action22.hashCode() : 0);
    }

    public abstract String label();

    @Override
    public final String toString() {
        // With operands printing a and b and a label of "+", this gives "a + b".
        return this.first + " " + label() + " " + this.second;
    }
}
