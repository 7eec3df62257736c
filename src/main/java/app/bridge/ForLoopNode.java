/*
 * Script syntax node for a C-style for loop with optional init and step expressions, a condition
 * and a body. doExecute runs init once. It then repeats the body and the step while the condition
 * resolves truthy, stopping on a break and passing a return outward. equals, hashCode and toString
 * each take all four parts into account.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ForLoopNode extends ActionProcessor {
    public final ScriptValue condition;
    public final ScriptValue init;
    public final ActionProcessor body;
    public final ScriptValue step;

    @Override
    public final ActionResult doExecute(Scope scope, SessionHandler frame) {
        ScriptValue scriptValue = this.init;
        // When there is no init, the loop begins directly with the first condition check.
        if (scriptValue != null) {
            scriptValue.resolve(scope, frame);
        }
        // The condition must be non-null. It is resolved again in the same scope before every
        // iteration, including the first.
        while (this.condition.resolve(scope, frame).isTruthy()) {
            ActionResult result = this.body.execute(scope, frame);
            // Break is checked before return, so a result with both flags set ends the loop
            // without being passed out.
            if (result.broke) {
                break;
            }
            // The returned result is handed up unchanged so that enclosing nodes can stop as well.
            if (result.returned) {
                return result;
            }
            ScriptValue scriptValue2 = this.step;
            // The step runs only after a body that neither broke nor returned.
            if (scriptValue2 != null) {
                scriptValue2.resolve(scope, frame);
            }
        }
        // Normal completion and break both end with an ActionResult holding null.
        return new ActionResult(null);
    }

    @Override
    public final int getLine() {
        // The loop takes its body's line as its own line.
        return this.body.getLine();
    }

    @Override
    public final int countLocals(Scope scope) {
        // Returns 0 for any scope; locals declared in init or in the body are not counted here.
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!super.equals(obj)) {
            return false;
        }
        // The cast assumes super.equals has already returned false for objects of another class.
        ForLoopNode forLoopNode = (ForLoopNode) obj;
        ScriptValue scriptValue = this.init;
        ScriptValue scriptValue2 = forLoopNode.init;
        if (scriptValue != null) {
            if (!scriptValue.equals(scriptValue2)) {
                return false;
            }
        } else if (scriptValue2 != null) {
            return false;
        }
        ScriptValue scriptValue3 = this.condition;
        ScriptValue scriptValue4 = forLoopNode.condition;
        if (scriptValue3 != null) {
            if (!scriptValue3.equals(scriptValue4)) {
                return false;
            }
        } else if (scriptValue4 != null) {
            return false;
        }
        ScriptValue scriptValue5 = this.step;
        ScriptValue scriptValue6 = forLoopNode.step;
        if (scriptValue5 != null) {
            if (!scriptValue5.equals(scriptValue6)) {
                return false;
            }
        } else if (scriptValue6 != null) {
            return false;
        }
        ActionProcessor actionProcessor = this.body;
        ActionProcessor actionProcessor2 = forLoopNode.body;
        if (actionProcessor != null) {
            return actionProcessor.equals(actionProcessor2);
        }
        return actionProcessor2 == null;
    }

    public final int hashCode() {
        ScriptValue scriptValue = this.init;
        // Combines the parts with a multiplier of 31, and a null part counts as 0. Example: parts
        // hashing to 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 = 31810.
        int hashCode = (scriptValue != null ? scriptValue.hashCode() : 0) * 31;
        ScriptValue scriptValue2 = this.condition;
        int hashCode2 = (hashCode + (scriptValue2 != null ? scriptValue2.hashCode() : 0)) * 31;
        ScriptValue scriptValue3 = this.step;
        int hashCode3 = (hashCode2 + (scriptValue3 != null ? scriptValue3.hashCode() : 0)) * 31;
        ActionProcessor actionProcessor = this.body;
        return hashCode3 + (actionProcessor != null ? actionProcessor.hashCode() : 0);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        // Fixed text pieces separate init, condition, step and body; a missing init or step leaves
        // its slot empty.
        sb.append(StringFog.decrypt("", ""));
        ScriptValue scriptValue = this.init;
        if (scriptValue != null) {
            sb.append(scriptValue);
        }
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.condition);
        sb.append(StringFog.decrypt("", ""));
        ScriptValue scriptValue2 = this.step;
        if (scriptValue2 != null) {
            sb.append(scriptValue2);
        }
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.body);
        return sb.toString();
    }

    /**
     * Parameters come in init, condition, step, body order.
     */
    public ForLoopNode(ScriptValue scriptValue, ScriptValue scriptValue2, ScriptValue scriptValue3, ActionProcessor actionProcessor) {
        this.init = scriptValue;
        this.condition = scriptValue2;
        this.step = scriptValue3;
        this.body = actionProcessor;
    }
}
