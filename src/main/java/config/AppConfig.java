package config;

/**
 * Build settings of the app. isDebug marks records sent from a debug build.
 */
public final class AppConfig {
    public static boolean isDebug = false;
}
