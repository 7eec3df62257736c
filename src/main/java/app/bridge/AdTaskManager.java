/*
 * Holds the parts that ad tasks share: the context, a new EnvironmentDetector and
 * PermissionChecker, a fixed snapshot of the ad network list, and a single-thread executor. With
 * one executor thread, submitted work runs one task at a time in the order it was submitted. A
 * static table maps type keys to numeric codes.
 */
package app.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AdTaskManager {

    public final Context context;

    public final EnvironmentDetector environmentDetector;

    public final PermissionChecker permissionChecker;

    public final List<AdNetwork> adNetworks;

    public final ExecutorService executor;

    public AdTaskManager(Context context, List<AdNetwork> adNetworks) {
        EnvironmentDetector environmentDetector2 = new EnvironmentDetector();
        PermissionChecker permissionChecker2 = new PermissionChecker();
        this.context = context;
        this.environmentDetector = environmentDetector2;
        this.permissionChecker = permissionChecker2;
        // The list is copied before it is wrapped, so later changes to the caller's list do not
        // show here, and no one can modify this one.
        this.adNetworks = Collections.unmodifiableList(new ArrayList(adNetworks));
        this.executor = Executors.newSingleThreadExecutor();
    }
    
    public static final Map<String, Integer> typeCodes;

    static {
        // Four keys map to two codes, 1 or 2. If two keys are the same string, the later put wins.
        // The map is read-only once the class is initialized.
        final HashMap<String, Integer> codes = new HashMap<>();
        codes.put(StringFog.decrypt("", ""), 1);
        codes.put(StringFog.decrypt("", ""), 2);
        codes.put(StringFog.decrypt("", ""), 1);
        codes.put(StringFog.decrypt("", ""), 2);
        typeCodes = Collections.unmodifiableMap(codes);
    }
}
