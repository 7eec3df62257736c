/*
 * Exposes a small set of fields to web bridge calls. resolve maps each known method name to the
 * getter or setter of one field and forwards any other name to a CommandTask. Two calls return
 * results derived from the fields: a JSON object from buildPayload and a status string from
 * buildStatus. Failures while resolving are logged and answered with null.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import app.webkit.WebMessageListenerAdapter;

public final class WebBridgeHandler extends BridgeBase2 implements ArgResolver {
    /**
     * These names are matched against the method argument in resolve; logTag is also passed to the
     * CommandTask created for unrecognised methods.
     */
    public static final String logTag = StringFog.decrypt("", "");
    public static final String setSessionId = StringFog.decrypt("", "");
    public static final String getSessionId = StringFog.decrypt("", "");
    public static final String setErrorDetail = StringFog.decrypt("", "");
    public static final String getErrorDetail = StringFog.decrypt("", "");
    public static final String setDuration = StringFog.decrypt("", "");
    public static final String getDuration = StringFog.decrypt("", "");
    public static final String setEnabled = StringFog.decrypt("", "");
    public static final String getEnabled = StringFog.decrypt("", "");
    public static final String setPlacement = StringFog.decrypt("", "");
    public static final String getPlacement = StringFog.decrypt("", "");
    public static final String setVerified = StringFog.decrypt("", "");
    public static final String getVerified = StringFog.decrypt("", "");
    public static final String setExtras = StringFog.decrypt("", "");
    public static final String getExtras = StringFog.decrypt("", "");
    public static final String getStatus = StringFog.decrypt("", "");
    public static final String getPayload = StringFog.decrypt("", "");
    public String sessionId;
    public String errorDetail;
    /**
     * Starts at -1 as an unset marker; buildPayload writes the duration only when it is greater
     * than -1.
     */
    public double duration;
    public boolean verified;
    public String placement;
    public JSONObject extras;
    public boolean enabled;

    public WebBridgeHandler() {
        super(18);
        this.errorDetail = "";
        this.duration = -1.0D;
        this.verified = false;
    }

    // Dispatches a bridge call by method name; unknown names are forwarded to a CommandTask.
    @Override
    public final Object resolve(SessionHandler handler, String method, ArrayList args, WebMessageListenerAdapter listener, Scope scope) {
        try {
            // Switching on hashCode narrows the candidates, and the equals check in each case
            // guards against a different name with the same hash. A name that matches no case, or
            // fails its equals check, leaves the switch and reaches the CommandTask below.
            switch(method.hashCode()) {
            case -2010356102:
                if(method.equals(getStatus)) {
                    return this.buildStatus();
                }
                break;
            case -1879931215:
                if(method.equals(getExtras)) {
                    return this.extras;
                }
                break;
            case -1679773410:
                if(method.equals(setPlacement)) {
                    this.placement = (String) getArg(args, 0, String.class);
                    return null;
                }
                break;
            case -1457409854:
                if(method.equals(getSessionId)) {
                    return this.sessionId;
                }
                break;
            case -1105800003:
                if(method.equals(setExtras)) {
                    this.extras = (JSONObject) getArg(args, 0, JSONObject.class);
                    return null;
                }
                break;
            case -1033133001:
                if(method.equals(setDuration)) {
                    // Unboxing throws if getArg yields null, and a wrong argument type throws on
                    // the cast. Either happens before the assignment, so the catch block logs,
                    // returns null and leaves the field unchanged.
                    this.duration = (Double) getArg(args, 0, Double.class);
                    return null;
                }
                break;
            case -869156349:
                if(method.equals(getPayload)) {
                    return this.buildPayload();
                }
                break;
            case -303276684:
                if(method.equals(getErrorDetail)) {
                    return this.errorDetail;
                }
                break;
            case 91962794:
                if(method.equals(getPlacement)) {
                    return this.placement;
                }
                break;
            case 701278346:
                if(method.equals(setEnabled)) {
                    this.enabled = (Boolean) getArg(args, 0, Boolean.class);
                    return null;
                }
                break;
            case 1006114614:
                if(method.equals(setSessionId)) {
                    this.sessionId = (String) getArg(args, 0, String.class);
                    return null;
                }
                break;
            case 1009851624:
                if(method.equals(setErrorDetail)) {
                    this.errorDetail = (String) getArg(args, 0, String.class);
                    return null;
                }
                break;
            case 1314266045:
                if(method.equals(setVerified)) {
                    this.verified = (Boolean) getArg(args, 0, Boolean.class);
                    return null;
                }
                break;
            case 1402845873:
                if(method.equals(getVerified)) {
                    return this.verified;
                }
                break;
            case 1641431166:
                if(method.equals(getEnabled)) {
                    return this.enabled;
                }
                break;
            case 1712841667:
                if(method.equals(getDuration)) {
                    return this.duration;
                }
            }

            // Reached only when no case returned a value; the call is handed off, and resolve
            // itself returns null.
            new CommandTask(handler, scope, logTag, method, 0).submit(handler.buildTag());
        } catch (Exception e) {
            String tag = handler.buildTag();
            StringBuilder builder = new StringBuilder();
            appendMessage("", "", method, builder);
            ErrorLogger.logError(tag, finishMessage("", "", builder), e, null);
            return null;
        }

        return null;
    }

    public final JSONObject buildPayload() {
        JSONObject outer = new JSONObject();
        JSONObject inner = new JSONObject();
        try {
            inner.put(JsonKeys.SESSION_ID, this.sessionId);
            // Values at or below -1, including the default, leave the duration key out, while -0.5
            // would still be written.
            if(this.duration > -1.0D) {
                inner.put(JsonKeys.DURATION, this.duration);
            }

            // A null placement or sessionId is not stored, because put with a null value removes
            // the key in org.json.
            inner.put(JsonKeys.PLACEMENT, this.placement);
            if(this.extras != null) {
                inner.put(JsonKeys.EXTRAS, this.extras);
            }
        } catch (JSONException ignored) {
        }

        try {
            // verified is added only when at least one other field went in, so with nothing set
            // the result is an empty object even if verified is true. Otherwise the fields are
            // nested under the PARAMS key: for example, sessionId "s1" and duration 2.5 give an
            // object whose PARAMS entry holds those two keys.
            if(inner.length() > 0) {
                if(this.verified) {
                    inner.put(JsonKeys.VERIFIED, true);
                }

                outer.put(JsonKeys.PARAMS, inner);
            }
        } catch (JSONException ignored) {
        }

        return outer;
    }

    public final String buildStatus() {
        // One of two fixed strings is chosen by enabled. It is passed to composeMessage together
        // with a builder holding a fixed prefix followed by errorDetail, and composeMessage
        // produces the returned text.
        String state = this.enabled ? StringFog.decrypt("", "") : StringFog.decrypt("", "");
        StringBuilder builder = new StringBuilder();
        builder.append(StringFog.decrypt("", ""));
        builder.append(this.errorDetail);
        return composeMessage("", "", state, builder);
    }
}
