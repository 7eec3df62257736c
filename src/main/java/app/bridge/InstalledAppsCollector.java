/*
 * Data source that scans the device for packages from three fixed lists and reports what it finds
 * as integer signal codes plus a JSON summary. collectThreats probes each list exactly with
 * PackageManager.getPackageInfo, scans all installed package names for one substring, and checks
 * running process names against every list. These checks add codes 40, 41, 42, 33 and 43
 * respectively when they find something. The result is marked clean only when no code was added.
 * Failed lookups count as not found and do not abort the scan.
 */
package app.bridge;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InstalledAppsCollector implements DataSource {
    public final Context context;

    /**
     * The lists are probed separately so each group yields its own code. matchesKnownPackage
     * reuses the same entries as case-insensitive substrings.
     */
    public static final String[] primaryPackages = new String[]{StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", "")};

    public static final String[] secondaryPackages = new String[]{StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", "")};

    public static final String[] tertiaryPackages = new String[]{StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", ""), StringFog.decrypt("", "")};

    public InstalledAppsCollector(Context appContext) {
        context = appContext;
    }

    @Override
    public final String getName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final SignalResult collectThreats() {
        Context ctx = this.context;
        List<Integer> signals = new ArrayList<>();

        // Example: if one primary package is installed and nothing else is, signals holds only 40
        // before the later checks run.
        ArrayList<String> foundPrimary = findInstalledPackages(primaryPackages);
        if (!foundPrimary.isEmpty()) {
            signals.add(40);
        }

        ArrayList<String> foundSecondary = findInstalledPackages(secondaryPackages);
        if (!foundSecondary.isEmpty()) {
            signals.add(41);
        }

        ArrayList<String> foundTertiary = findInstalledPackages(tertiaryPackages);
        if (!foundTertiary.isEmpty()) {
            signals.add(42);
        }

        List<String> matchingPackages;
        try {
            PackageManager pm = ctx.getPackageManager();
            List<ApplicationInfo> installed = pm.getInstalledApplications(PackageManager.GET_META_DATA);

            matchingPackages = new ArrayList<>();
            // Only the package name is lowercased; the substring it is compared with is used as
            // given.
            for (ApplicationInfo appInfo : installed) {
                if (appInfo.packageName.toLowerCase().contains(StringFog.decrypt("", ""))) {
                    matchingPackages.add(appInfo.packageName);
                }
            }
        } catch (Throwable ignored) {
            matchingPackages = new ArrayList<>();
        }
        if (!matchingPackages.isEmpty()) {
            signals.add(33);
        }

        List<String> runningProcesses;
        try {
            // A null ActivityManager or a null process list both count as no matching processes.
            ActivityManager am = (ActivityManager) ctx.getSystemService(StringFog.decrypt("", ""));
            if (am == null) {
                runningProcesses = new ArrayList<>();
            } else {
                List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
                if (processes == null) {
                    runningProcesses = new ArrayList<>();
                } else {
                    ArrayList<String> matched = new ArrayList<>();
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        String name = process.processName;
                        // Process names are matched by substring against all three lists, so a
                        // process named with a suffix after its package name, such as
                        // package:remote, also matches.
                        if (matchesKnownPackage(name)) {
                            matched.add(name);
                        }
                    }
                    runningProcesses = matched;
                }
            }
        } catch (Exception ignored) {
            runningProcesses = new ArrayList<>();
        }

        // A matching process whose package was not found installed adds its own signal.
        for (String process : runningProcesses) {
            if (!foundPrimary.contains(process)) {
                if (!foundSecondary.contains(process)) {
                    if (!foundTertiary.contains(process)) {
                        signals.add(43);
                        break;
                    }
                }
            }
        }

        // The JSON records the names behind codes 40, 41, 42 and 33 but not the running processes.
        // If building it fails, a fixed fallback string is returned instead.
        String jsonString;
        try {
            JSONObject json = new JSONObject();
            json.put(StringFog.decrypt("", ""), new JSONArray(foundPrimary));
            json.put(StringFog.decrypt("", ""), new JSONArray(foundSecondary));
            json.put(StringFog.decrypt("", ""), new JSONArray(foundTertiary));
            json.put(StringFog.decrypt("", ""), new JSONArray(matchingPackages));
            jsonString = json.toString();
        } catch (Exception e) {
            jsonString = StringFog.decrypt("", "");
        }

        boolean clean = signals.isEmpty();

        return new SignalResult(signals, clean, jsonString, null);
    }

    /**
     * Case-insensitive substring test of a name against every entry in the three lists, returning
     * true on the first hit. A null value throws NullPointerException at toLowerCase.
     */
    public static boolean matchesKnownPackage(String value) {
        String lower = value.toLowerCase();

        for (String keyword : primaryPackages) {
            if (lower.contains(keyword.toLowerCase())) return true;
        }
        for (String keyword : secondaryPackages) {
            if (lower.contains(keyword.toLowerCase())) return true;
        }

        for (String keyword : tertiaryPackages) {
            if (lower.contains(keyword.toLowerCase())) return true;
        }
        return false;
    }

    /**
     * Each name is probed exactly, and NameNotFoundException or SecurityException skips it. The
     * result keeps only installed names in input order, and a duplicate input name would appear
     * twice.
     */
    public final ArrayList<String> findInstalledPackages(String[] keywords) {
        PackageManager pm = context.getPackageManager();
        ArrayList<String> found = new ArrayList<>();
        for (String packageName : keywords) {
            try {
                pm.getPackageInfo(packageName, 0);
                found.add(packageName);
            } catch (PackageManager.NameNotFoundException | SecurityException ignored) {}
        }
        return found;
    }
}
