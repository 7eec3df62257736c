/*
 * Backs a named bridge method with a small in-memory store. resolve receives a method name and an
 * argument list, compares the name against a fixed set of keys, and either returns a stored value
 * or overwrites one from the first argument. Plain fields hold the client id, token, label and
 * consent state, a list holds the tags, and a JSON object holds string extras under fixed key
 * names. buildJson gathers the current state into one JSON object, and any name that matches no
 * key is passed to a CommandTask. An exception inside resolve is logged and turned into a null
 * result.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class WebBridge extends BaseFeature implements ArgResolver {
    /**
     * Handed to CommandTask together with the unmatched name when resolve falls through to the
     * generic handling.
     */
    public static final String methodName = StringFog.decrypt("", "");

    /**
     * resolve compares the incoming name with these keys using equals, in the order they are
     * tested, and the first match wins; getter keys return a stored value, and setter keys
     * overwrite it from args[0] and return null.
     */
    public static final String clientIdGetKey = StringFog.decrypt("", "");
    public static final String clientIdSetKey = StringFog.decrypt("", "");

    public static final String consentGetKey = StringFog.decrypt("", "");
    public static final String consentSetKey = StringFog.decrypt("", "");

    public static final String tokenGetKey = StringFog.decrypt("", "");
    public static final String tokenSetKey = StringFog.decrypt("", "");

    public static final String labelGetKey = StringFog.decrypt("", "");
    public static final String labelSetKey = StringFog.decrypt("", "");

    public static final String tagsGetKey = StringFog.decrypt("", "");
    public static final String tagAddKey = StringFog.decrypt("", "");
    public static final String tagsAddKey = StringFog.decrypt("", "");

    public static final String extraGetKey = StringFog.decrypt("", "");
    public static final String extraSetKey = StringFog.decrypt("", "");

    public static final String tokenExtraGetKey = StringFog.decrypt("", "");
    public static final String tokenExtraSetKey = StringFog.decrypt("", "");

    public static final String regionExtraGetKey = StringFog.decrypt("", "");
    public static final String regionExtraSetKey = StringFog.decrypt("", "");

    public static final String tagsExtraGetKey = StringFog.decrypt("", "");
    public static final String tagsExtraSetKey = StringFog.decrypt("", "");

    /**
     * These return the live extras object, a boolean computed from the stored fields, and a
     * freshly built object from buildJson.
     */
    public static final String extrasObjectKey = StringFog.decrypt("", "");
    public static final String hasDataKey = StringFog.decrypt("", "");
    public static final String buildJsonKey = StringFog.decrypt("", "");

    /**
     * Shared by the four extras get/set pairs and by buildJson, which embeds it only when it holds
     * at least one key.
     */
    public final JSONObject extras = new JSONObject();
    /**
     * When filled through the two add keys, it keeps insertion order and holds no duplicate or
     * empty entries; the get key hands out this same list, so callers can change it directly.
     */
    public final ArrayList tags = new ArrayList<>();
    public String clientId;
    public String token;
    public String label;
    /**
     * Null until set, and set back to null by any code outside -1..7.
     */
    public ConsentState consent;

    public WebBridge() {
        super(18);
    }

    @Override
    public final Object resolve(SessionHandler sessionHandler, String methodName0, ArrayList args, WebMessageListenerAdapter webMessageListenerAdapter, Scope scope) {
        try {
            // Each pair is matched together first, and the getter is then told apart from the
            // setter.
            if (methodName0.equals(clientIdGetKey) || methodName0.equals(clientIdSetKey)) {
                if (methodName0.equals(clientIdGetKey)) {
                    return clientId;
                } else {
                    // Any exception while reading the argument lands in the outer catch, which
                    // logs it and returns null.
                    clientId = getArg(args, 0, String.class);
                    return null;
                }
            }

            if (methodName0.equals(consentGetKey) || methodName0.equals(consentSetKey)) {
                if (methodName0.equals(consentGetKey)) {
                    if (consent != null) {
                        // Returns the state's code field rather than the enum constant.
                        return consent.code;
                    }
                    return null;
                } else {
                    // For example, 2 gives DENIED, while 8 or -2 fall to default and clear the
                    // consent; a null Integer would fail on unboxing and be caught below.
                    switch (getArg(args, 0, Integer.class)) {
                        case -1 -> consent = ConsentState.UNKNOWN;
                        case 0 -> consent = ConsentState.NOT_REQUIRED;
                        case 1 -> consent = ConsentState.GRANTED;
                        case 2 -> consent = ConsentState.DENIED;
                        case 3 -> consent = ConsentState.PARTIAL;
                        case 4 -> consent = ConsentState.PENDING;
                        case 5 -> consent = ConsentState.REVOKED;
                        case 6 -> consent = ConsentState.EXPIRED;
                        case 7 -> consent = ConsentState.ERROR;
                        default -> consent = null;
                    }
                    return null;
                }
            }

            if (methodName0.equals(tokenGetKey) || methodName0.equals(tokenSetKey)) {
                if (methodName0.equals(tokenGetKey)) {
                    return token;
                } else {
                    token = getArg(args, 0, String.class);
                    return null;
                }
            }

            if (methodName0.equals(labelGetKey) || methodName0.equals(labelSetKey)) {
                if (methodName0.equals(labelGetKey)) {
                    return label;
                } else {
                    label = getArg(args, 0, String.class);
                    return null;
                }
            }

            if (methodName0.equals(tagsGetKey)) {
                // The live list is returned, not a copy.
                return tags;
            }

            if (methodName0.equals(tagAddKey)) {
                String tag = getArg(args, 0, String.class);
                // Adding the same tag twice keeps a single entry, and null or zero-length tags are
                // skipped.
                if (!TextUtils.isEmpty(tag) && !tags.contains(tag)) {
                    tags.add(tag);
                }
                return null;
            }

            if (methodName0.equals(tagsAddKey)) {
                // The cast is unchecked, so a non-String element throws inside the loop and is
                // caught below; tags added before that element stay in the list.
                List<String> tagList = getArg(args, 0, List.class);
                for (String t : tagList) {
                    if (!TextUtils.isEmpty(t) && !tags.contains(t)) {
                        tags.add(t);
                    }
                }
                return null;
            }

            if (methodName0.equals(extraGetKey) || methodName0.equals(extraSetKey)) {
                if (methodName0.equals(extraGetKey)) {
                    // optString yields an empty string rather than null when the key is absent.
                    return extras.optString(KeyNames.CLIENT_ID);
                } else {
                    String clientIdArg = getArg(args, 0, String.class);
                    try {
                        // Putting a null value removes the key from extras instead of storing a
                        // null.
                        extras.put(KeyNames.CLIENT_ID, clientIdArg);
                    } catch (JSONException ignored) {
                    }
                    return null;
                }
            }

            if (methodName0.equals(tokenExtraGetKey) || methodName0.equals(tokenExtraSetKey)) {
                if (methodName0.equals(tokenExtraGetKey)) {
                    return extras.optString(KeyNames.TOKEN);
                } else {
                    String tokenArg = getArg(args, 0, String.class);
                    try {
                        extras.put(KeyNames.TOKEN, tokenArg);
                    } catch (JSONException ignored) {
                    }
                    return null;
                }
            }

            if (methodName0.equals(regionExtraGetKey) || methodName0.equals(regionExtraSetKey)) {
                if (methodName0.equals(regionExtraGetKey)) {
                    return extras.optString(KeyNames.LABEL);
                } else {
                    String labelArg = getArg(args, 0, String.class);
                    try {
                        extras.put(KeyNames.LABEL, labelArg);
                    } catch (JSONException ignored) {
                    }
                    return null;
                }
            }

            if (methodName0.equals(tagsExtraGetKey) || methodName0.equals(tagsExtraSetKey)) {
                if (methodName0.equals(tagsExtraGetKey)) {
                    return extras.optString(KeyNames.TAGS);
                } else {
                    String tagsArg = getArg(args, 0, String.class);
                    try {
                        extras.put(KeyNames.TAGS, tagsArg);
                    } catch (JSONException ignored) {
                    }
                    return null;
                }
            }

            if (methodName0.equals(extrasObjectKey)) {
                return extras;
            }

            if (methodName0.equals(hasDataKey)) {
                // True when the client id, token or label is non-empty or at least one tag exists;
                // consent and extras are not considered.
                return !TextUtils.isEmpty(clientId) || !TextUtils.isEmpty(token) || !TextUtils.isEmpty(label) || tags.size() > 0;
            }

            if (methodName0.equals(buildJsonKey)) {
                return buildJson();
            }

            // Unknown method name: hand it over to the generic command handling
            new CommandTask(sessionHandler, scope, methodName, methodName0, 0).resolve(sessionHandler.buildTag());
            // Whatever the fallback produces is not passed back, and resolve returns null.
            return null;
        } catch (Exception inner) {
            // Builds a message naming the method that failed and reports it with the exception;
            // the caller only sees null.
            String tag = sessionHandler.buildTag();
            StringBuilder sb = new StringBuilder();
            appendSection("", "", methodName0, sb);
            String msg = toText("", "", sb);
            ErrorLogger.logError(tag, msg, inner, null);
            return null;
        }
    }

    public final JSONObject buildJson() {
        JSONObject json = new JSONObject();
        try {
            // Client id and consent are written only as a pair, so with consent unset the client
            // id is left out as well.
            if (clientId != null && consent != null) {
                json.putOpt(KeyNames.CLIENT_ID, clientId);
                json.putOpt(KeyNames.CONSENT, consent.code);
            }
            // putOpt skips null values, so an unset token or label adds no key.
            json.putOpt(KeyNames.TOKEN, token);
            json.putOpt(KeyNames.LABEL, label);
            if (tags.size() > 0) {
                // Tags are written as a JSON array, for example ["a","b"].
                json.putOpt(KeyNames.TAGS, new JSONArray(tags));
            }
            if (extras.length() > 0) {
                // Extras go in as a serialised string, not a nested object, so a reader must parse
                // that value again.
                json.putOpt(KeyNames.EXTRAS, extras.toString());
            }
        } catch (JSONException ignored) {
        }
        // If a JSONException occurs, the keys written before it remain in the returned object.
        return json;
    }
}
