/*
 * Exposes a set of named commands to a session-driven caller through resolve. Its shared mutable
 * state is five de-duplicated string lists, two privacy levels and a JSON object of extras. Add
 * commands grow the lists, set commands write the levels or string entries into the extras object,
 * and get commands read them back, either as the stored objects or as strings. buildPayload
 * gathers whatever is non-empty into one JSON object, which the status command returns. Any name
 * that is not matched is handed to a CommandTask under taskName, and an exception from any command
 * is logged and turned into a null result.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.webkit.WebMessageListenerAdapter;

public final class EventDataBridge extends BridgeBase2 implements ArgResolver {
    /**
     * Task name used when resolve forwards an unmatched command to CommandTask.
     */
    public static final String taskName = StringFog.decrypt("", "");
    /**
     * Command names matched in resolve, produced once when the class initializes. resolve compares
     * the incoming name against them first by hash and then by equals.
     */
    public static final String allowListCommand = StringFog.decrypt("", "");
    public static final String denyListCommand = StringFog.decrypt("", "");
    public static final String customListCommand = StringFog.decrypt("", "");
    public static final String extraListCommand = StringFog.decrypt("", "");
    public static final String tagListCommand = StringFog.decrypt("", "");
    public static final String primaryLevelCommand = StringFog.decrypt("", "");
    public static final String secondaryLevelCommand = StringFog.decrypt("", "");
    public static final String addAllowEntryCommand = StringFog.decrypt("", "");
    public static final String addAllowListCommand = StringFog.decrypt("", "");
    public static final String addDenyEntryCommand = StringFog.decrypt("", "");
    public static final String addDenyListCommand = StringFog.decrypt("", "");
    public static final String addTagEntryCommand = StringFog.decrypt("", "");
    public static final String addTagListCommand = StringFog.decrypt("", "");
    public static final String addExtraEntryCommand = StringFog.decrypt("", "");
    public static final String addExtraListCommand = StringFog.decrypt("", "");
    public static final String addCustomEntryCommand = StringFog.decrypt("", "");
    public static final String addCustomListCommand = StringFog.decrypt("", "");
    public static final String setPrimaryLevelCommand = StringFog.decrypt("", "");
    public static final String setSecondaryLevelCommand = StringFog.decrypt("", "");
    public static final String setUserIdCommand = StringFog.decrypt("", "");
    public static final String getUserIdCommand = StringFog.decrypt("", "");
    public static final String setSessionIdCommand = StringFog.decrypt("", "");
    public static final String getSessionIdCommand = StringFog.decrypt("", "");
    public static final String setAppIdCommand = StringFog.decrypt("", "");
    public static final String getAppIdCommand = StringFog.decrypt("", "");
    public static final String setDeviceIdCommand = StringFog.decrypt("", "");
    public static final String getDeviceIdCommand = StringFog.decrypt("", "");
    public static final String setExtraInfoCommand = StringFog.decrypt("", "");
    public static final String getExtraInfoCommand = StringFog.decrypt("", "");
    public static final String getConfigCommand = StringFog.decrypt("", "");
    public static final String setConfigCommand = StringFog.decrypt("", "");
    public static final String setTokenCommand = StringFog.decrypt("", "");
    public static final String getTokenCommand = StringFog.decrypt("", "");
    public static final String hasListsCommand = StringFog.decrypt("", "");
    public static final String getStatusCommand = StringFog.decrypt("", "");
    
    /**
     * The five lists hold unique non-empty strings only as long as they are filled through
     * addIfAbsent. The getters return these same objects, so a caller can still change them
     * directly.
     */
    public final ArrayList allowList = new ArrayList();
    public final ArrayList denyList = new ArrayList();
    public final ArrayList tagList = new ArrayList();
    public final ArrayList extraList = new ArrayList();
    public final ArrayList customList = new ArrayList();
    /**
     * Holds the values written by the single-value set commands; setConfig replaces the whole
     * object.
     */
    public JSONObject eventExtras = new JSONObject();
    /**
     * Both levels stay null until a valid set command arrives, and buildPayload skips a null
     * level.
     */
    public PrivacyLevel secondaryPrivacyLevel;
    public PrivacyLevel primaryPrivacyLevel;

    /**
     * Builds a fresh object on each call from the current state. Each section has its own catch
     * that returns what was put so far, so a JSONException stops the build at that point instead
     * of failing it. Example: with the primary level set, allowList holding "a", and every other
     * list and the extras empty, the result holds only the primary level value and a one-element
     * array under userIdKey.
     */
    public final JSONObject buildPayload() {
        JSONObject payload = new JSONObject();
        try {
            PrivacyLevel primary = this.primaryPrivacyLevel;
            if (primary != null) {
                payload.put(Actions2.primaryLevelKey, primary.value);
            }
            PrivacyLevel secondary = this.secondaryPrivacyLevel;
            if (secondary != null) {
                payload.put(Actions2.secondaryLevelKey, secondary.value);
            }
        } catch (JSONException unused) {
            return payload;
        }
        ArrayList allow = this.allowList;
        try {
            if (allow.size() > 0) {
                // Lists go in under keys named for other things: allow under userIdKey, deny under
                // sessionIdKey, tags under extraInfoKey, extras under deviceIdKey and custom under
                // appIdKey. Each list is wrapped in a new JSONArray built from it.
                payload.put(Actions2.userIdKey, new JSONArray(allow));
            }
        } catch (JSONException unused) {
            return payload;
        }
        ArrayList deny = this.denyList;
        try {
            if (deny.size() > 0) {
                payload.put(Actions2.sessionIdKey, new JSONArray(deny));
            }
        } catch (JSONException unused) {
            return payload;
        }
        ArrayList tags = this.tagList;
        try {
            if (tags.size() > 0) {
                payload.put(Actions2.extraInfoKey, new JSONArray(tags));
            }
        } catch (JSONException unused) {
            return payload;
        }
        ArrayList extras = this.extraList;
        try {
            if (extras.size() > 0) {
                payload.put(Actions2.deviceIdKey, new JSONArray(extras));
            }
        } catch (JSONException unused) {
            return payload;
        }
        ArrayList custom = this.customList;
        try {
            if (custom.size() > 0) {
                payload.put(Actions2.appIdKey, new JSONArray(custom));
            }
            // The extras object is written as its string form rather than as a nested object, and
            // only when it holds at least one key.
            if (this.eventExtras.length() > 0) {
                payload.putOpt(Actions2.extrasKey, this.eventExtras.toString());
            }
        } catch (JSONException unused) {
            return payload;
        }
        return payload;
    }

    @Override
    public final Object resolve(SessionHandler sessionHandler, String methodName, ArrayList args, WebMessageListenerAdapter callback, Scope tag) {
        Exception ex;
        try {
            // The hash only narrows the candidates; the equals check inside each case decides. A
            // failed check breaks out to the forwarding step below.
            switch (methodName.hashCode()) {
                case -1836320845:
                    if (methodName.equals(addAllowEntryCommand)) {
                        // Entry commands add one string through addIfAbsent, so null, empty and
                        // already present values are dropped without notice.
                        addIfAbsent((String) argAt(args, 0, String.class), this.allowList);
                        return null;
                    }
                    break;
                case -1833890347:
                    if (methodName.equals(addDenyEntryCommand)) {
                        addIfAbsent((String) argAt(args, 0, String.class), this.denyList);
                        return null;
                    }
                    break;
                case -1803337567:
                    if (methodName.equals(setExtraInfoCommand)) {
                        String value = (String) argAt(args, 0, String.class);
                        try {
                            // Single-value set commands write into eventExtras and always return
                            // null; writing the same key again overwrites the old value.
                            this.eventExtras.put(Actions2.extraInfoKey, value);
                        } catch (JSONException ignored) {
                            // a failed put is dropped without logging
                        }
                        return null;
                    }
                    break;
                case -1712168770:
                    if (methodName.equals(addExtraListCommand)) {
                        // List commands add each element through addAllIfAbsent, so a null list
                        // does nothing.
                        addAllIfAbsent((List) argAt(args, 0, List.class), this.extraList);
                        return null;
                    }
                    break;
                case -1409157227:
                    if (methodName.equals(allowListCommand)) {
                        // List getters return the field object itself, not a copy.
                        return this.allowList;
                    }
                    break;
                case -1362450249:
                    if (methodName.equals(hasListsCommand)) {
                        // Only the allow, deny and custom lists count here; entries in the tag or
                        // extra lists alone still give false.
                        return Boolean.valueOf(this.allowList.size() > 0 || this.denyList.size() > 0 || this.customList.size() > 0);
                    }
                    break;
                case -1273813711:
                    if (methodName.equals(setAppIdCommand)) {
                        String value = (String) argAt(args, 0, String.class);
                        try {
                            eventExtras.put(Actions2.appIdKey, value);
                        } catch (JSONException ignored) {
                            // a failed put is dropped without logging
                        }
                        return null;
                    }
                    break;
                case -1249364341:
                    if (methodName.equals(getTokenCommand)) {
                        // String getters use optString, so a key that was never set comes back as
                        // an empty string rather than throwing.
                        return eventExtras.optString(Actions2.tokenKey);
                    }
                    break;
                case -1245993915:
                    if (methodName.equals(getSessionIdCommand)) {
                        return this.eventExtras.optString(Actions2.sessionIdKey);
                    }
                    break;
                case -1190960472:
                    if (methodName.equals(getConfigCommand)) {
                        // Returns the live extras object, so a caller writing into it changes what
                        // later getters and buildPayload see.
                        return this.eventExtras;
                    }
                    break;
                case -1099149698:
                    if (methodName.equals(secondaryLevelCommand)) {
                        // With no secondary level set, this dereference throws; the outer catch
                        // logs it and the command yields null.
                        return this.secondaryPrivacyLevel.value;
                    }
                    break;
                case -1091371232:
                    if (methodName.equals(addAllowListCommand)) {
                        addAllIfAbsent((List) argAt(args, 0, List.class), this.allowList);
                        return null;
                    }
                    break;
                case -1016025794:
                    if (methodName.equals(addDenyListCommand)) {
                        addAllIfAbsent((List) argAt(args, 0, List.class), this.denyList);
                        return null;
                    }
                    break;
                case -924327250:
                    if (methodName.equals(addTagListCommand)) {
                        addAllIfAbsent((List) argAt(args, 0, List.class), this.tagList);
                        return null;
                    }
                    break;
                case -905814529:
                    if (methodName.equals(setTokenCommand)) {
                        String value = (String) argAt(args, 0, String.class);
                        try {
                            this.eventExtras.put(Actions2.tokenKey, value);
                        } catch (JSONException ignored) {
                            // a failed put is dropped without logging
                        }
                        return null;
                    }
                    break;
                case -890333697:
                    if (methodName.equals(primaryLevelCommand)) {
                        // As with the secondary level, an unset primary level ends in the
                        // logged-and-null path.
                        return this.primaryPrivacyLevel.value;
                    }
                    break;
                case -887729623:
                    if (methodName.equals(denyListCommand)) {
                        return this.denyList;
                    }
                    break;
                case -869156349:
                    if (methodName.equals(getStatusCommand)) {
                        // Status is a fresh snapshot built by buildPayload.
                        return buildPayload();
                    }
                    break;
                case -747967915:
                    if (methodName.equals(addExtraEntryCommand)) {
                        addIfAbsent((String) argAt(args, 0, String.class), this.extraList);
                        return null;
                    }
                    break;
                case -333660891:
                    if (methodName.equals(getAppIdCommand)) {
                        return this.eventExtras.optString(Actions2.appIdKey);
                    }
                    break;
                case -259609707:
                    if (methodName.equals(getExtraInfoCommand)) {
                        return this.eventExtras.optString(Actions2.extraInfoKey);
                    }
                    break;
                case -140869031:
                    if (methodName.equals(getUserIdCommand)) {
                        return this.eventExtras.optString(Actions2.userIdKey);
                    }
                    break;
                case 20418827:
                    if (methodName.equals(setPrimaryLevelCommand)) {
                        PrivacyLevel selected = null;
                        // Integers -1 through 6 map to a level. For example, 3 selects LEVEL_3,
                        // while 7 or -2 leave selected null.
                        switch ((Integer) argAt(args, 0, Integer.class)) {
                            case -1:
                                 selected = PrivacyLevel.UNSET;
                                break;
                            case 0:
                                 selected = PrivacyLevel.LEVEL_0;
                                break;
                            case 1:
                                 selected = PrivacyLevel.LEVEL_1;
                                break;
                            case 2:
                                 selected = PrivacyLevel.LEVEL_2;
                                break;
                            case 3:
                                 selected = PrivacyLevel.LEVEL_3;
                                break;
                            case 4:
                                 selected = PrivacyLevel.LEVEL_4;
                                break;
                            case 5:
                                 selected = PrivacyLevel.LEVEL_5;
                                break;
                            case 6:
                                 selected = PrivacyLevel.LEVEL_6;
                                break;
                            default:
                                selected = null;
                                break;
                        }
                        // An out-of-range value returns without touching the stored level, so the
                        // previous level, or null, remains.
                        if (selected == null) {
                            return null;
                        }
                        primaryPrivacyLevel = selected;
                        return null;
                    }
                    break;
                case 108267695:
                    if (methodName.equals(setDeviceIdCommand)) {
                        String value = (String) argAt(args, 0, String.class);
                        try {
                            this.eventExtras.put(Actions2.deviceIdKey, value);
                        } catch (JSONException ignored) {
                            // a failed put is dropped without logging
                        }
                        return null;
                    }
                    break;
                case 177098421:
                    if (methodName.equals(addCustomEntryCommand)) {
                        addIfAbsent((String) argAt(args, 0, String.class), this.customList);
                        return null;
                    }
                    break;
                case 213978610:
                    if (methodName.equals(setSecondaryLevelCommand)) {
                        PrivacyLevel selected = null;
                        // Uses the same mapping as the primary level but writes only the secondary
                        // field.
                        switch ((Integer) argAt(args, 0, Integer.class)) {
                            case -1:
                                 selected = PrivacyLevel.UNSET;
                                break;
                            case 0:
                                 selected = PrivacyLevel.LEVEL_0;
                                break;
                            case 1:
                                 selected = PrivacyLevel.LEVEL_1;
                                break;
                            case 2:
                                 selected = PrivacyLevel.LEVEL_2;
                                break;
                            case 3:
                                 selected = PrivacyLevel.LEVEL_3;
                                break;
                            case 4:
                                 selected = PrivacyLevel.LEVEL_4;
                                break;
                            case 5:
                                 selected = PrivacyLevel.LEVEL_5;
                                break;
                            case 6:
                                 selected = PrivacyLevel.LEVEL_6;
                                break;
                            default:
                                selected = null;
                                break;
                        }
                        if (selected == null) {
                            return null;
                        }
                        secondaryPrivacyLevel = selected;
                        return null;
                    }
                    break;
                case 779164621:
                    if (methodName.equals(setUserIdCommand)) {
                        String value = (String) argAt(args, 0, String.class);
                        try {
                            eventExtras.put(Actions2.userIdKey, value);
                        } catch (JSONException ignored) {
                            // a failed put is dropped without logging
                        }
                        return null;
                    }
                    break;
                case 801466981:
                    if (methodName.equals(addTagEntryCommand)) {
                        addIfAbsent((String) argAt(args, 0, String.class), this.tagList);
                        return null;
                    }
                    break;
                case 1195083870:
                    if (methodName.equals(addCustomListCommand)) {
                        addAllIfAbsent((List) argAt(args, 0, List.class), this.customList);
                        return null;
                    }
                    break;
                case 1323380041:
                    if (methodName.equals(customListCommand)) {
                        return this.customList;
                    }
                    break;
                case 1340011123:
                    if (methodName.equals(extraListCommand)) {
                        return this.extraList;
                    }
                    break;
                case 1345250484:
                    if (methodName.equals(setConfigCommand)) {
                        // Replaces eventExtras outright, so values stored earlier by the
                        // single-value set commands are discarded unless the new object carries
                        // them.
                        this.eventExtras = JsonUtils.copyOf((JSONObject) argAt(args, 0, JSONObject.class), false);
                        return null;
                    }
                    break;
                case 1939710523:
                    if (methodName.equals(getDeviceIdCommand)) {
                        return eventExtras.optString(Actions2.deviceIdKey);
                    }
                    break;
                case 2108820561:
                    if (methodName.equals(setSessionIdCommand)) {
                        String value = (String) argAt(args, 0, String.class);
                        try {
                            this.eventExtras.put(Actions2.sessionIdKey, value);
                        } catch (JSONException ignored) {
                            // a failed put is dropped without logging
                        }
                        return null;
                    }
                    break;
                case 2109208793:
                    if (methodName.equals(tagListCommand)) {
                        return this.tagList;
                    }
                    break;
                // Names with no matching hash land here, and so do names whose hash matched but
                // whose equals check failed.
                default:
                    break;
            }
            // any command not handled here is passed on as a task
            new CommandTask(sessionHandler, tag, taskName, methodName, 0).execute(sessionHandler.buildTag());
            return null;
        } catch (Exception caught) {
            ex = caught;
        }
        String errorTag = sessionHandler.buildTag();
        StringBuilder sb = new StringBuilder();
        appendTo("", "", methodName, sb);
        // The error is logged with the session tag and the exception; the caller only sees null.
        ErrorLogger.logError(errorTag, buildMessage("", "", sb), ex, null);
        return null;
    }

    public EventDataBridge() {
        super(18);
    }

    /**
     * Adds value only when the target exists, the value is neither null nor empty, and equals
     * finds no match already in the list. Example: with target ["a"], both "a" and "" leave it
     * unchanged, while "b" makes it ["a", "b"].
     */
    public static void addIfAbsent(String value, ArrayList target) {
        if (target != null && !TextUtils.isEmpty(value) && !target.contains(value)) {
            target.add(value);
        }
    }

    /**
     * Feeds each element through addIfAbsent, so duplicates inside the incoming list collapse to
     * one entry and null elements are skipped; a null list is ignored.
     */
    public static void addAllIfAbsent(List list, ArrayList target) {
        if (list != null) {
            // Each element is treated as a String. A list holding other types throws
            // ClassCastException, which in resolve reaches the logging catch after earlier
            // elements have already been added.
            for (String it : (List<String>) list) {
                addIfAbsent(it, target);
            }
        }
    }
}
