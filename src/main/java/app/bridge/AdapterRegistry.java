/*
 * Builds a fixed, read-only map from keys to lists of AdSpec entries once, when the class loads,
 * and checks whether an adapter's SDK class can be found at runtime. The static block threads a
 * key string through BaseFeature.putSpecs calls, each returning the key for the next, and ends
 * each group with an explicit put of a concrete spec list. isAdapterLoadable turns any failure
 * while resolving a spec's class into false, so callers get a boolean instead of an exception.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public abstract class AdapterRegistry {
  public static final String TAG = StringFog.decrypt("", "");
  public static final List keys = Arrays.asList(new String[]{StringFog.decrypt("", ""),
      StringFog.decrypt("", ""), StringFog.decrypt("", "")});
  /**
   * Keeps insertion order because it is built from a LinkedHashMap, and is read-only once wrapped.
   */
  public static final Map adapterMap;

  static {
    LinkedHashMap map = new LinkedHashMap<>();
    // Chained registrations; each call returns the key for the next one.
    String key = StringFog.decrypt("", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    // The last putSpecs result of the chain becomes the key for the Vungle entries, and this put
    // replaces any value already stored under that key.
    map.put(BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", ""),
        Arrays.asList(new AdSpec[]{new VungleClientSpec(0), new ClientSpecVariant(0)}));
    // A new chain starts from a fresh key, so this group does not depend on the key left by the
    // previous one.
    key = StringFog.decrypt("", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    map.put(BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", ""),
        Arrays.asList(new AdSpec[]{new CompanionAdapterInfo(), new OguryRewardAdapterInfo()}));
    key = StringFog.decrypt("", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    key = BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", "");
    map.put(BaseFeature.putSpecs(new AdSpec[]{}, map, key, "", ""),
        Arrays.asList(new AdSpec[]{new YandexAdsAdapter()}));
    // Wrapping only after all puts means no entry can be added or removed later through
    // adapterMap.
    adapterMap = Collections.unmodifiableMap(map);
  }

  public static boolean isAdapterLoadable(AdSpec spec) {
    try {
      // When the name comparison does not match, the test is just asking the spec for its value
      // class; otherwise the spec's key is loaded as a class name.
      if (!BaseFeature.class.getName().equals("")) {
        spec.getValueClass();
      } else {
        String className = spec.getKey();
        AppConfig config = SharedStateHolder.getInstance();
        JSONObject json;
        // The JSON reference is read while holding the config's monitor, and the lock is released
        // before the class lookups below.
        synchronized (config) {
          json = (JSONObject) config.json;
        }
        // With the flag set, the class is located without being initialised, so its static
        // initialisers do not run; the one-argument Class.forName initialises it.
        if (json != null && json.optBoolean(config.flagKey, false)) {
          Class.forName(className, false, AdapterRegistry.class.getClassLoader());
        } else {
          Class.forName(className);
        }
      }
      return true;
    } catch (Throwable e) {
      return false;
    }
  }
}
