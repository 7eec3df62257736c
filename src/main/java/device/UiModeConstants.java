package device;

/**
 * The UI mode found by DeviceInfoTask, kept for the rest of the process.
 */
public final class UiModeConstants {
    public static volatile String uiModeId;
    public static volatile String uiModeName;
}
