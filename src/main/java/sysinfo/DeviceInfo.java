package sysinfo;

/**
 * Device and app details that DoodleBI collects once at start for the event logger.
 */
public final class DeviceInfo {
    public static String deviceName;
    public static String model;
    public static String manufacturer;
    public static String osRelease;
    public static String appVersion;
    public static String deviceType;
    public static String installDate;
    public static int totalMemGb;
    public static int largeMemoryClass;
    public static boolean is64Bit;
}
