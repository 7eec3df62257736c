/*
 * Runtime exception that carries a message, a LayerBuilder location trace and an optional cause,
 * and formats them in toString under a header chosen by kind. The script-context constructor
 * builds the trace itself. It adds one entry per Scope in the fallback chain, or a single session
 * entry when scope is null. It then adds the Java frames that called the outermost ScriptFunction
 * frame. report hands the exception to ErrorLogger.
 */
package app.bridge;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Iterator;

public class TraceableException extends RuntimeException {
    /**
     * 1 when built by the three-argument constructor, 0 from the script-context constructor or the
     * byte overload; getHeader picks its text from this value.
     */
    public int kind;
    /**
     * Kept in this class's own field rather than passed to super; toString appends its stack trace
     * itself.
     */
    public final Throwable cause;
    public final LayerBuilder location;
    public final String message;

    public TraceableException(String message, LayerBuilder location, Throwable cause) {
        // Delegates field setup to the byte overload, then marks kind as 1.
        this(message, location, cause, (byte) 0);
        this.kind = 1;
    }

    /**
     * The byte parameter only distinguishes this overload; kind keeps its default of 0.
     */
    public TraceableException(String message, LayerBuilder location, Throwable cause, byte b) {
        this.message = message;
        this.location = location;
        this.cause = cause;
    }

    public String getHeader() {
        switch (this.kind) {
            case 0:
                return StringFog.decrypt("", "");
            default:
                return StringFog.decrypt("", "");
        }
    }

    public TraceableException(SessionHandler context, Scope scope, String message, Throwable cause) {
        this.kind = 0;
        // The location starts from the session ID and the payload primaryName of the handler that
        // raised the exception.
        String sessionId = context.session.entry.id;
        String appName = ((AdConfigPayload) context.dataSource.payload).primaryName;
        LayerBuilder loc = new LayerBuilder(sessionId, appName);
        ArrayList result = loc.items;
        if (scope != null) {
            // The calling context's app name and session are read once; they tag entries that come
            // from a different app in the same session.
            String ctxCallerFuncAppName = null;
            String ctxCallerFuncAppSession = null;
            SessionHandler ctxCaller = scope.context;
            if (ctxCaller != null) {
                ctxCallerFuncAppName = ((AdConfigPayload) ctxCaller.dataSource.payload).primaryName;
            }
            if (ctxCaller != null) {
                ctxCallerFuncAppSession = ctxCaller.session.entry.id;
            }
            ArrayList scopeStack = new ArrayList();
            // Walks the fallback chain from the given scope outward and stops at null or at the
            // first scope with no owner; that scope and those beyond it are left out.
            while (scope != null && scope.owner != null) {
                scopeStack.add(scope);
                scope = scope.fallback;
            }
            Iterator it = scopeStack.iterator();
            while (it.hasNext()) {
                Scope s = (Scope) it.next();
                ScriptFunction cell = s.owner;
                AdConfigPayload rule = cell.owner;
                StringBuilder sb = new StringBuilder();
                com.google.android.gms.internal.ads.n_2.s(rule.sessionId, "", "", sb);
                String ruleAppName = rule.primaryName;
                String name = sb.append(ruleAppName).toString();
                String ruleSession = rule.sessionId;
                String id = BridgeBase.join("", "", new StringBuilder().append(StringFog.decrypt("", "")).append(ruleSession).append(StringFog.decrypt("", "")).append(ruleAppName));
                // Example: the caller is app X in session s1. A rule from s1 named Y gets
                // ctxAppName X, while a rule named X, or one from another session, gets null.
                String ctxAppName = (ctxCallerFuncAppName == null || ctxCallerFuncAppSession == null || !ctxCallerFuncAppSession.equals(ruleSession) || ctxCallerFuncAppName.equals(ruleAppName)) ? null : ctxCallerFuncAppName;
                // Owner function depth plus the scope's item count, minus one; for example, depth
                // 2 with 3 items gives level 4.
                int level = cell.getDepth() + s.countItems() + -1;
                result.add(new com.doodlemobile.helper.layer.d_2(level, name, cell.name, id, ctxAppName));
            }
        } else {
            // Without a scope, the trace holds one level-0 entry for the session itself.
            String id2 = BridgeBase.join("", "", new StringBuilder().append(sessionId));
            result.add(new com.doodlemobile.helper.layer.d_2(0, sessionId, appName, id2, null));
        }
        StackTraceElement[] stackTrace = new Exception().getStackTrace();
        ArrayList<StackTraceElement> scopeStack2 = new ArrayList<>();
        String script_fx = ScriptFunction.class.getName();
        int i = stackTrace.length - 1;
        // Scans from the outermost frame inward and stops at the first ScriptFunction frame it
        // meets. Inserting at index 0 keeps the collected frames innermost-first. With no
        // ScriptFunction frame on the stack, every frame is collected.
        while (i >= 0 && !stackTrace[i].getClassName().equals(script_fx)) {
            scopeStack2.add(0, stackTrace[i]);
            i--;
        }
        for (StackTraceElement e : scopeStack2) {
            result.add(new com.doodlemobile.helper.layer.d_2(e.getLineNumber(), e.getClassName(), e.getMethodName(), e.getFileName(), null));
        }
        this.message = message;
        this.location = loc;
        this.cause = cause;
    }

    /**
     * Passes the stored message and this exception to ErrorLogger under the given tag.
     */
    public final void report(String tag) {
        ErrorLogger.logError(tag, this.message, null, this);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getHeader());
        sb.append(StringFog.decrypt("", ""));
        sb.append(this.message);
        sb.append('\n');
        sb.append(this.location);
        // The cause's stack trace is appended, after a separator, only when a cause exists.
        sb.append(this.cause != null ? StringFog.decrypt("", "") + Log.getStackTraceString(this.cause) : "");
        return sb.toString();
    }
}
