package bundle;

import android.os.Bundle;

public final class BundleUtils {
    /**
     * A Bundle holding one string.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
