/*
 * Expression node whose search always reports success. It takes the base search result and sets
 * found to true, whatever the base search returned.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class MarkedResult extends ExpressionNode {
    public MarkedResult(Action2 action2) {
        super(action2);
    }

    @Override
    public final ActionResult search(Scope scope, SessionHandler visitor) {
        ActionResult actionResult = super.search(scope, visitor);
        actionResult.found = true;
        return actionResult;
    }

    @Override
    public final String toString() {
        // With an expression set, the text is a fixed prefix followed by the base text. Without
        // one, only fixed text is returned.
        if (this.expression != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt("", ""));
            sb.append(super.toString());
            return sb.toString();
        }
        return StringFog.decrypt("", "");
    }
}
