package util;

/**
 * Names of the ad slot states for the layer logs.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static String stateName(int state) {
        switch (state) {
            case 1: return "IDLE";
            case 2: return "LOADING";
            case 3: return "LOADED";
            case 4: return "LOAD_FAILED";
            case 5: return "HIDDEN";
            default: return String.valueOf(state);
        }
    }
}
