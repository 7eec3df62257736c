/*
 * Tree node for an if/else statement. evaluate runs the condition and then either the true branch
 * or the optional false branch, recording in the scope when the false branch ran. getSize and
 * getCountIn report branch sizes, subtracting one when the true branch is a Block, and toString
 * prints the statement with the else placed on the same line or indented below. equals and
 * hashCode compare the condition and both branches after the superclass check.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ConditionalExpression
extends Statement {
    public final ActionProcessor ifTrue;
    public final ActionProcessor ifFalse;
    /**
     * Evaluated first on each run; the truth of its result picks the branch.
     */
    public final Action2 condition;


    public ConditionalExpression(Action2 condition, ActionProcessor ifTrue, ActionProcessor ifFalse, byte depth) {
        super(depth);
        this.condition = condition;
        this.ifTrue = ifTrue;
        this.ifFalse = ifFalse;
    }

    /**
     * Adds the false branch's size when present and then subtracts one if the true branch is a
     * Block. For example, a Block of size 3 with a false branch of size 2 gives 4, while without a
     * false branch the result is just 3.
     */
    @Override
    public final int getSize() {
        int n = this.ifTrue.getSize();
        ActionProcessor branch = this.ifFalse;
        if (branch != null) {
            n += branch.getSize();
            if (this.ifTrue instanceof Block) {
                --n;
            }
            return n;
        }
        return n;
    }

    /**
     * Returns 0 unless evaluate has enlisted this node in the scope, which happens only when the
     * false branch ran. Otherwise it returns the true branch's size, minus one for a Block.
     */
    @Override
    public final int getCountIn(Scope scope) {
        if (!scope.enlisted.contains(this)) {
            return 0;
        }
        int n = this.ifTrue.getSize();
        if (this.ifTrue instanceof Block) {
            return n - 1;
        }
        return n;
    }

    /**
     * With a false condition and no false branch, the result is a fresh ActionResult(false).
     */
    @Override
    public final ActionResult evaluate(Scope scope, SessionHandler sessionHandler) {
        if (this.condition.run(scope, sessionHandler).isTrue()) {
            return this.ifTrue.run(scope, sessionHandler);
        }
        ActionProcessor branch = this.ifFalse;
        if (branch != null) {
            // The node is enlisted before the false branch runs, which makes getCountIn report a
            // non-zero count for this scope.
            scope.enlisted.add(this);
            return branch.run(scope, sessionHandler);
        }
        return new ActionResult(false);
    }

    /**
     * The superclass check comes first and is expected to reject other types, which makes the
     * casts below hold. Each field is then compared null-safely.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        object = (ConditionalExpression) object;
        Action2 condition = this.condition;
        if (condition != null ? !condition.equals(((ConditionalExpression) object).condition) : ((ConditionalExpression) object).condition != null) {
            return false;
        }
        ActionProcessor branch = this.ifTrue;
        if (branch != null ? !branch.equals(((ConditionalExpression) object).ifTrue) : ((ConditionalExpression) object).ifTrue != null) {
            return false;
        }
        branch = this.ifFalse;
        if (branch != null) {
            return branch.equals(((ConditionalExpression) object).ifFalse);
        }
        return ((ConditionalExpression) object).ifFalse == null;
    }

    /**
     * Combines the three fields with multiplier 31 as (h(condition) * 31 + h(ifTrue)) * 31 +
     * h(ifFalse), with null counting as 0. Equal objects therefore get equal hashes.
     */
    @Override
    public final int hashCode() {
        Action2 condition = this.condition;
        int n = condition != null ? condition.hashCode() : 0;
        ActionProcessor branch = this.ifTrue;
        int n2 = (branch != null ? branch.hashCode() : 0) + n * 31;
        branch = this.ifFalse;
        n = branch != null ? branch.hashCode() : 0;
        return n2 * 31 + n;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringFog.decrypt("", ""));
        stringBuilder.append(this.condition);
        stringBuilder.append(StringFog.decrypt("", ""));
        ActionProcessor ifTrue = this.ifTrue;
        stringBuilder.append(ifTrue);
        ActionProcessor branch = this.ifFalse;
        if (branch != null) {
            // After a Block the else follows on the same line after one space. Otherwise it starts
            // a new line indented two spaces per depth level, so depth 2 gives four spaces.
            if (ifTrue instanceof Block) {
                stringBuilder.append(" ");
            } else {
                stringBuilder.append("\n");
                // indent the else branch to the statement's depth
                for (int n = 0; n < depth; n++) {
                    stringBuilder.append("  ");
                }
            }
            stringBuilder.append(StringFog.decrypt("", ""));
            stringBuilder.append(branch);
        }
        return stringBuilder.toString();
    }
}
