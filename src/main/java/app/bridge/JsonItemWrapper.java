/*
 * Wraps an EncodedPayload's JSON object so items can be read, updated and sorted. Each accessor
 * copies the payload reference under this wrapper's lock, then works on the JSON outside the lock.
 * Equality and hashing come from holder.id, while ordering uses two numeric payload fields.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonItemWrapper implements Comparable {
	public final EncodedPayload holder;

	public JsonItemWrapper(EncodedPayload holder) {
		this.holder = holder;
	}

	public final String getStringValue() {
		JSONObject payload;
		synchronized (this) {
			payload = holder.payload;
		}
		// Returns null rather than an empty string when the key is missing.
		return payload.optString(
                	StringFog.decrypt("", ""), null);
	}

	/**
	 * Reads with optInt, so a missing or non-numeric field yields 0, widened to long.
	 */
	public final long getIntValue() {
		JSONObject payload;
		synchronized (this) {
			payload = holder.payload;
		}
		return payload
                	.optInt(
                    	StringFog.decrypt("", ""));
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		} else if (other != null) {
			Class otherClass = other.getClass();
			if (JsonItemWrapper.class == otherClass) {
				JsonItemWrapper wrapper = (JsonItemWrapper)other;
				return this.holder.id.equals(wrapper.holder.id);
			}
		}

		return false;
	}

	/**
	 * Orders by the long field first and the int field second, both ascending. For example, (5, 2)
	 * against (5, 3) gives -1. Missing fields count as 0.
	 */
	@Override
	public final int compareTo(Object other) {
		JsonItemWrapper wrapper = (JsonItemWrapper)other;
		JSONObject payload;
		synchronized (this) {
			payload = holder.payload;
		}
		long ownLong = payload
                	.optLong(
                    	StringFog.decrypt("", ""));

		long otherLong = wrapper.getLongValue();
		if (ownLong < otherLong) {
			return -1;
		}

		if (ownLong != otherLong) {
			return 1;
		} else {
			long ownInt = this.getIntValue();
			long otherInt = wrapper.getIntValue();
			if (ownInt < otherInt) {
				return -1;
			}

			if (ownInt != otherInt) {
				return 1;
			}

			return 0;
		}
	}

	public final synchronized JSONObject getJson() {
		return this.holder.payload;
	}

	public final long getLongValue() {
		JSONObject payload;
		synchronized (this) {
			payload = holder.payload;
		}
		return payload
                	.optLong(
                    	StringFog.decrypt("", ""));
	}

	@Override
	public final int hashCode() {
		return this.holder.id.hashCode();
	}

	/**
	 * Does nothing when the payload is null. Otherwise JsonUtils.trimValues applies the limit and
	 * fills map, all under the wrapper's lock.
	 */
	public final synchronized void fillMap(int limit, HashMap map) {
		JSONObject payload = holder.payload;
		if (payload != null) {
			JsonUtils.trimValues(payload, limit, map);
		}

	}

	/**
	 * A JSONException from put is swallowed, leaving the payload unchanged.
	 */
	public final void setString(String value) {
		try {
			JSONObject payload;
			synchronized (this) {
				payload = holder.payload;
			}
			payload
                	.put(
                		StringFog.decrypt("", ""),
                		value);
		} catch (JSONException e) {
		}

	}

	@Override
	public final String toString() {
		JSONObject payload;
		synchronized (this) {
			payload = holder.payload;
		}
		return payload.toString();
	}
}
