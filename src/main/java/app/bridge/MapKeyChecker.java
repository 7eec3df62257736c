package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public abstract class MapKeyChecker {
	public static final Set reservedKeys;

	static {
		StringFog.decrypt("", "");
		StringFog.decrypt("", "");
		StringFog.decrypt("", "");
		Set<String> keys = new HashSet<>();
		keys.add(StringFog.decrypt("", ""));
		keys.add(StringFog.decrypt("", ""));
		reservedKeys = Collections.unmodifiableSet(keys);
	}

	// True when the key is absent and the map holds at least five entries besides the reserved ones present.
	public static boolean hasEnoughEntries(AbstractMap map, String key) {
		if (map.containsKey(key)) {
			return false;
		}
		int size = map.size();
		int count = 0;
		for (String reserved : (Set<String>) reservedKeys) {
			if (map.containsKey(reserved)) {
				count++;
			}
		}
		return size >= count + 5;
	}
}
