/*
 * Parses a rule from JSON into a rule type, a list of values and an optional version, and tests a
 * given version string against it. The type string selects CONTAINS, GREATER_OR_EQUAL or LESS; any
 * other string, including a missing field, gives ANY, which matches everything. The two ordered
 * types compare only against the first value, while CONTAINS needs an exact string match anywhere
 * in the list. An exception during matching is logged and counts as no match.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * Parses and evaluates version-based rules, supporting comparison operations
 * such as GREATER_OR_EQUAL, LESS, CONTAINS, and ANY.
 */
public final class ParsedRule {
    public static final String LOG_TAG = StringFog.decrypt("", "");
    public static final String TYPE_GREATER_OR_EQUAL;
    public static final String TYPE_LESS;
    public static final String TYPE_CONTAINS;
    public final RuleType ruleType;
    public final List<String> values;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        TYPE_GREATER_OR_EQUAL = StringFog.decrypt("", "");
        TYPE_LESS = StringFog.decrypt("", "");
        TYPE_CONTAINS = StringFog.decrypt("", "");
    }

    public final String version;

    public ParsedRule(JSONObject json) {
        String ruleTypeStr = json.optString(StringFog.decrypt("", ""));

        if (ruleTypeStr.equals(TYPE_CONTAINS)) {
            this.ruleType = RuleType.CONTAINS;
        } else if (ruleTypeStr.equals(TYPE_GREATER_OR_EQUAL)) {
            this.ruleType = RuleType.GREATER_OR_EQUAL;
        } else if (ruleTypeStr.equals(TYPE_LESS)) {
            this.ruleType = RuleType.LESS;
        } else {
            this.ruleType = RuleType.ANY;
        }

        String valuesStr = json.optString(StringFog.decrypt("", ""));
        List<String> emptyValues = new ArrayList<>();
        // An empty or missing values field gives an empty list, which makes both ordered types
        // return false; otherwise the string is split into a fixed-size list.
        this.values = !TextUtils.isEmpty(valuesStr)
                ? Arrays.asList(valuesStr.split(StringFog.decrypt("", "")))
                : emptyValues;
        String versionStr = json.optString(StringFog.decrypt("", ""));
        // An empty version, or one equal to a set marker string, is stored as null.
        if (TextUtils.isEmpty(versionStr) || versionStr.equals(StringFog.decrypt("", ""))) {
            version = null;
        } else {
            version = versionStr;
        }
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public final boolean matches(String otherVersion) {
        try {
            switch (ruleType) {
                case ANY:
                    return true;

                case GREATER_OR_EQUAL:
                    if (values.size() > 0) {
                        // Only the first value is used as the bound; any further values are
                        // ignored by the ordered types.
                        return BridgeBase2.compareVersions(otherVersion, values.get(0)) >= 0;
                    }
                    return false;

                case LESS:
                    if (values.size() > 0) {
                        return BridgeBase2.compareVersions(otherVersion, values.get(0)) < 0;
                    }
                    return false;

                case CONTAINS:
                    // List.contains compares with equals, so a value of "1.0" does not match an
                    // input of "1.0.0".
                    return values.contains(otherVersion);

                default:
                    return false;
            }
        } catch (Exception exception) {
            BridgeBase2.logError(ParsedRule.LOG_TAG, StringFog.decrypt("", ""), exception, false);
        }
        return false;
    }
}
