/*
 * Static JSON helpers that build metric objects, copy and merge objects, turn arrays into lists
 * and shorten long string values. Failures from org.json are caught. Some are logged through AdLog
 * under the class tag; others are ignored and leave an empty or partly filled result. trimValues
 * and truncateStrings call each other to walk nested objects and arrays, changing them in place.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonUtils {
	public static final String tag = StringFog.decrypt("", "");

	public static JSONObject buildMetrics(final int first, final int second, final long third, final long fourth) {
		JSONObject metrics = new JSONObject();
		try {
			// A negative third value stores -1 under all four keys instead of the given values.
			// For example, first 7 with third -1 stores -1, not 7.
			if (third > -1L) {
				metrics.put(StringFog.decrypt("", ""), first);
				metrics.put(StringFog.decrypt("", ""), second);
				metrics.put(StringFog.decrypt("", ""), third);
				metrics.put(StringFog.decrypt("", ""), fourth);
				return metrics;
			}
			metrics.put(StringFog.decrypt("", ""), -1);
			metrics.put(StringFog.decrypt("", ""), -1);
			metrics.put(StringFog.decrypt("", ""), -1);
			metrics.put(StringFog.decrypt("", ""), -1);
			return metrics;
		} catch (JSONException e) {
			String message = StringFog.decrypt("", "");
			AdLog.logErrorWithThrowable(tag, tag, message, e, null, false);
			return metrics;
		}
	}

	/**
	 * Copies by serializing to text and parsing it again, so the copy shares no nested objects
	 * with the source. A null or unparsable source gives an empty object.
	 */
	public static JSONObject copyOf(JSONObject source, boolean removeKey) {
		if (source != null) {
			try {
				JSONObject copy = new JSONObject(source.toString());
				if (removeKey) {
					copy.remove(KeyNames.removableKey);
				}
				return copy;
			} catch (JSONException ignored) {
			}
		}
		return new JSONObject();
	}

	/**
	 * Source values overwrite target entries that have the same key. Nothing happens when either
	 * object is null, and a key whose put fails is skipped.
	 */
	public static void mergeInto(JSONObject target, JSONObject source, boolean removeKey) {
		if (target != null && source != null) {
			Iterator<String> keys = source.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				try {
					target.put(key, source.opt(key));
				} catch (JSONException ignored) {
				}
			}
			if (removeKey) {
				target.remove(KeyNames.removableKey);
			}
		}
	}

	/**
	 * A null array gives null, not an empty list. Entries for which opt returns null are skipped,
	 * so list positions may not match array indices.
	 */
	public static ArrayList toList(final JSONArray array) {
		if (array == null) {
			return null;
		}
		final ArrayList list = new ArrayList<>();
		for (int i = 0; i < array.length(); ++i) {
			final Object value = array.opt(i);
			if (value != null) {
				list.add(value);
			}
		}
		return list;
	}

	/**
	 * A per-key limit from limits overrides maxLength for that key only. Nested objects are
	 * trimmed with maxLength and no per-key limits.
	 */
	public static void trimValues(JSONObject object, final int maxLength, final HashMap limits) {
		try {
			JSONArray names = object.names();
			if (names != null) {
				for (int i = 0; i < names.length(); ++i) {
					String name = names.optString(i);
					Integer limit;
					if (limits != null) {
						limit = (Integer) limits.get(name);
					} else {
						limit = null;
					}
					int length;
					if (limit != null) {
						length = limit.intValue();
					} else {
						length = maxLength;
					}
					String trimmed = truncateStrings(length, object.opt(name));
					// Nested objects and arrays return null here, so they keep the changes already
					// made in place.
					if (trimmed != null) {
						// A string that comes back empty is stored as null, and org.json then
						// removes the key from the object.
						if (trimmed.equals("")) {
							trimmed = null;
						}
						object.put(name, trimmed);
					}
				}
			}
		} catch (JSONException e) {
			String message = StringFog.decrypt("", "");
			AdLog.logErrorWithThrowable(tag, tag, message, e, null, false);
		}
	}

	// Returns the shortened string for string values; nested objects and arrays are trimmed in place and yield null.
	public static String truncateStrings(int maxLength, Object value) throws JSONException {
		if (value instanceof JSONObject) {
			trimValues((JSONObject) value, maxLength, null);
		} else if (value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			for (int i = 0; i < array.length(); ++i) {
				String trimmed = truncateStrings(maxLength, array.opt(i));
				if (trimmed != null) {
					// Only string elements are replaced. Nested containers were already trimmed in
					// place by the recursive call.
					array.put(i, trimmed);
				}
			}
		} else if (value instanceof String) {
			String text = (String) value;
			// Longer strings keep their first maxLength characters before
			// BridgeUtils.appendAndBuild forms the final text. For example, maxLength 3 keeps
			// "abc" of "abcdef".
			if (text.length() > maxLength) {
				String head = text.substring(0, maxLength);
				return BridgeUtils.appendAndBuild("", "", new StringBuilder().append(head));
			}
			return text;
		}
		return null;
	}
}
