/*
 * Reads the versionName of the calling app's own package, and holds tag strings used for logging
 * and lookups. If the package cannot be found, a debug message holding the package name and the
 * exception text is logged under tagA, and null is returned.
 */
package app.bridge;

import android.content.Context;
import android.content.pm.PackageManager;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class AppInfo {

    public static String getAppVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        String pkg = context.getPackageName();

        try {
            // Flags 0 asks for basic package info only; versionName itself may still be null.
            return pm.getPackageInfo(pkg, 0).versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            StringBuilder builder = new StringBuilder();
            BridgeBase2.appendDecrypted("", "", pkg, builder);
            String message = builder.append(StringFog.decrypt("", ""))
                    .append(e1.getLocalizedMessage()).toString();
            AdLog.logDebugTagged(tagA, message);
            return null;
        }
    }

    /**
     * These tags are computed once, when the class is initialized.
     */
    public static final String tagA = StringFog.decrypt("", "");
    public static final String tagB = StringFog.decrypt("", "");
    public static final String tagC = StringFog.decrypt("", "");
    public static final String tagD = StringFog.decrypt("", "");
    public static final String tagE = StringFog.decrypt("", "");
    public static final String tagF = StringFog.decrypt("", "");
    public static final String tagG = StringFog.decrypt("", "");
    public static final String tagH = StringFog.decrypt("", "");
    public static final String tagI = StringFog.decrypt("", "");

}
