/*
 * Returns a device identifier, preferring a value read from the system secure settings. When that
 * lookup returns null, it logs an error and uses a random UUID kept in private shared preferences,
 * so repeated calls on the same install return the same value.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.UUID;

public abstract class DeviceIdProvider {
    public static final String uuidKey = StringFog.decrypt("", "");

    public static String getDeviceId(Context context) {
        String string = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), StringFog.decrypt("", ""));
        if (string == null) {
            AdLog.logErrorTagged(StringFog.decrypt("", ""), StringFog.decrypt("", ""));
            // Without a system id, fall back to a random UUID persisted in shared preferences.
            SharedPreferences sharedPreferences = context.getSharedPreferences(StringFog.decrypt("", ""), 0);
            String str = uuidKey;
            String string2 = sharedPreferences.getString(str, null);
            // A missing or empty stored value makes a new UUID. commit writes synchronously, so
            // the id is saved before it is returned.
            if (TextUtils.isEmpty(string2)) {
                string2 = UUID.randomUUID().toString();
                sharedPreferences.edit().putString(str, string2).commit();
            }
            return string2;
        }
        return string;
    }
}
