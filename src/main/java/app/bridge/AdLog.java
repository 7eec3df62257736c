/*
 * Routes tagged messages to Android Logcat at verbose, debug, info or error level, with one rule
 * for all of them. When the shared LogSettings debug flag is set, every message is printed under
 * the internal tag, whatever the level. Otherwise a message is printed under the public tag only
 * if its call marks it public and the configured ISAdQualityLogLevel allows that level. The
 * convenience methods pass the same tag as both internal and public tag, and either force the
 * public flag or leave it false.
 */
package app.bridge;

import android.util.Log;

import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;
import com.ironsource.adqualitysdk.sdk.StringFog;

import app.util.Utils;

public abstract class AdLog {

    static {
        StringFog.decrypt("", "");
    }

    /**
     * Passes publicLog false, so this error is printed only while the debug flag is set.
     */
    public static void logErrorTagged(String tag, String message) {
        AdLog.logErrorWithThrowable(tag, tag, message, null, null, false);
    }

    /**
     * Passes publicLog false, so this message is printed only in debug mode.
     */
    public static void logDebugTagged(String tag, String message) {
        AdLog.logDebugWithExtra(tag, tag, message, null, false);
    }

    /**
     * Passes publicLog true, so the configured level alone decides whether this prints outside
     * debug mode.
     */
    public static void logErrorAlways(String tag, String message) {
        AdLog.logErrorWithThrowable(tag, tag, message, null, null, true);
    }

    /**
     * When the debug flag is set, the message is printed under the internal tag and the method
     * returns. Otherwise it is printed under publicTag only if publicLog is true and the level
     * allows VERBOSE.
     */
    public static void logVerbose(String tag, String publicTag, String message, boolean publicLog) {
        if (AdLog.isLoggingDisabled()) {
            Log.v(AdLog.buildTag(tag), message);
            return;
        }
        if (publicLog && AdLog.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.VERBOSE)) {
            Log.v(AdLog.buildTag(publicTag), message);
        }
    }

    /**
     * Returns the LogSettings debug flag, read under the settings lock. When it is true, every
     * logging method here prints unconditionally under the internal tag.
     */
    public static boolean isLoggingDisabled() {
        LogSettings settings = LogSettings.getInstance();
        synchronized (settings) {
            return settings.debug;
        }
    }

    /**
     * Reads the level under the same lock as the debug flag, so a level change made under that
     * lock is seen as a whole.
     */
    public static ISAdQualityLogLevel getLogLevel() {
        LogSettings settings = LogSettings.getInstance();
        synchronized (settings) {
            return settings.logLevel;
        }
    }

    /**
     * Every Logcat tag written by this class passes through this helper, so changing it changes
     * the tag on all output.
     */
    public static String buildTag(String tag) {
        return com.google.android.gms.internal.ads.n_2.k("", "", tag);
    }

    public static void logDebugAlways(String tag, String message) {
        AdLog.logDebugWithExtra(tag, tag, message, null, true);
    }

    /**
     * A non-null extra is added after a newline before any output. For example, message "load"
     * with an extra whose toString is "x=1" is logged as "load\nx=1".
     */
    public static void logDebugWithExtra(String tag, String publicTag, String message, Object extra, boolean publicLog) {
        if (extra != null) {
            message = Utils.newBuilderTwoStrings(message, "\n").append(extra.toString()).toString();
        }
        if (AdLog.isLoggingDisabled()) {
            Log.d(AdLog.buildTag(tag), message);
            return;
        }
        if (publicLog && AdLog.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.DEBUG)) {
            Log.d(AdLog.buildTag(publicTag), message);
        }
    }

    /**
     * Error variant: non-null details are added after a newline, and the throwable, possibly null,
     * is handed to Log.e so its stack trace is printed too.
     */
    public static void logErrorWithThrowable(String tag, String publicTag, String message, Throwable throwable, ErrorDetails details, boolean publicLog) {
        if (AdLog.isLoggingDisabled()) {
            Log.e(AdLog.buildTag(tag), details != null ? message + "\n" + details : message, throwable);
            return;
        }
        if (publicLog && AdLog.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.ERROR)) {
            Log.e(AdLog.buildTag(publicTag), details != null ? message + "\n" + details : message, throwable);
        }
    }

    public static void logInfo(String tag, String publicTag, String message, boolean publicLog) {
        if (AdLog.isLoggingDisabled()) {
            Log.i(AdLog.buildTag(tag), message);
            return;
        }
        if (publicLog && AdLog.getLogLevel().shouldPrintLog(ISAdQualityLogLevel.INFO)) {
            Log.i(AdLog.buildTag(publicTag), message);
        }
    }

    /**
     * Same as logErrorTagged, except that the caller chooses whether the message may be printed
     * publicly.
     */
    public static void logErrorMessage(String tag, String message, boolean publicLog) {
        AdLog.logErrorWithThrowable(tag, tag, message, null, null, publicLog);
    }
}
