/*
 * BridgeBase variant that reports itself as service based, loads no classes and has no handlers.
 * Its computed name is a fixed StringFog string.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

public final class DefaultSettings extends BridgeBase {

	public DefaultSettings(String name) {
		super(name);
	}

	@Override
	public final boolean isServiceBased() {
		return true;
	}

	@Override
	public final Class loadClass(String name) {
		return null;
	}

	@Override
	public final String computeName() {
		return StringFog.decrypt("", "");
	}

	@Override
	public final HashMap getHandlers() {
		// A new empty map is built on each call.
		return new HashMap<>();
	}
}
