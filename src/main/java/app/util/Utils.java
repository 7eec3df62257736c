/*
 * Static helpers for string building, debug logging, label and image layout offsets and
 * status-code names; each method stands alone and keeps no state.
 */
package app.util;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import app.text.CharTable;

import java.util.Iterator;

public abstract class Utils {
    public static String concat3(String str, String str2, String str3) {
        return str + str2 + str3;
    }

    /**
     * Codes 1 to 6 map to names; 0 and any unknown code return the four-letter string "null",
     * never a null reference.
     */
    public static String networkTypeName(int i) {
        switch (i) {
            case 0:
            default:
                return "null";
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
        }
    }

    public static String workStateName(int i) {
        switch (i) {
            case 0:
            default:
                return "null";
            case 1:
                return "ENQUEUED";
            case 2:
                return "RUNNING";
            case 3:
                return "SUCCEEDED";
            case 4:
                return "FAILED";
            case 5:
                return "BLOCKED";
            case 6:
                return "CANCELLED";
        }
    }

    /**
     * Codes 3, 4 and 6 match SUCCEEDED, FAILED and CANCELLED in workStateName, while ENQUEUED,
     * RUNNING and BLOCKED count as not terminal.
     */
    public static final boolean isTerminalState(int i) {
        return i == 3 || i == 4 || i == 6;
    }

    /**
     * The three offsets are summed before indexing, and int overflow wraps silently.
     */
    public static char lookupChar(int i, int i2, int i3, CharTable table) {
        return table.charAt(i + i2 + i3);
    }

    /**
     * Height divided by f plus f2: height 100, f 2 and f2 10 give 60; f 0 yields infinity rather
     * than an exception, as float division does.
     */
    public static float imageHeightOffset(Image image, float f, float f2) {
        return (image.getHeight() / f) + f2;
    }

    /**
     * f2 minus width over f: width 80, f 2 and f2 240 give 200.
     */
    public static float labelWidthOffset(Label label, float f, float f2) {
        return f2 - (label.getWidth() / f);
    }

    public static float labelHeightOffset(Label label, float f, float f2, float f3) {
        return (f2 - (label.getHeight() / f)) + f3;
    }

    public static int sumFive(int i, int i2, int i3, int i4, int i5) {
        return i + i2 + i3 + i4 + i5;
    }

    /**
     * Adds i to the string's hash, then multiplies by i2, with overflow wrapping; hash 10, i 2 and
     * i2 3 give 36.
     */
    public static int hashMix(int i, int i2, String str) {
        return (str.hashCode() + i) * i2;
    }

    public static NinePatchDrawable ninePatchDrawable(NinePatch ninePatch, float f, NinePatch ninePatch2) {
        ninePatch.setMiddleWidth(f);
        return new NinePatchDrawable(ninePatch2);
    }

    /**
     * Advances the iterator one element and returns, not throws, a new ClassCastException, so the
     * caller must throw it; an empty iterator throws NoSuchElementException first, and a null
     * element throws NullPointerException first.
     */
    public static ClassCastException classCastError(Iterator it) {
        it.next().getClass();
        return new ClassCastException();
    }

    /**
     * Output order is str, i, str2, i2, so (1, 2, "a", "b") gives "a1b2".
     */
    public static String concatIntsAndStrings(int i, int i2, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2).append(i2).toString();
    }

    public static String concatIntString(int i, String str) {
        return new StringBuilder(str).append(i).toString();
    }

    /**
     * Mutates the caller's builder and returns its whole contents, not just what was appended.
     */
    public static String appendIntString(int i, String str, StringBuilder sb) {
        sb.append(i);
        sb.append(str);
        return sb.toString();
    }

    public static String concatObjectString(Object obj, String str) {
        return new StringBuilder(str).append(obj).toString();
    }

    /**
     * Builder-based helpers throw NullPointerException when the first string is null, since new
     * StringBuilder(null) does; concat3 and concat2Plain use + and render null as "null".
     */
    public static String concat2(String str, String str2) {
        return new StringBuilder(str).append(str2).toString();
    }

    public static String concat3Builder(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concat4(String str, String str2, String str3, String str4) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).toString();
    }

    public static String concat5(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static String appendTwoStrings(String str, String str2, StringBuilder sb) {
        sb.append(str);
        sb.append(str2);
        return sb.toString();
    }

    public static String appendLongString(StringBuilder sb, long j, String str) {
        sb.append(j);
        sb.append(str);
        return sb.toString();
    }

    /**
     * Returns the open builder so callers can keep appending.
     */
    public static StringBuilder newBuilderIntStrings(int i, String str, String str2) {
        return new StringBuilder(str).append(i).append(str2);
    }

    public static StringBuilder newBuilderStringLongString(String str, long j, String str2) {
        return new StringBuilder(str).append(j).append(str2);
    }

    /**
     * Starts from an empty builder, so a null first string becomes "null" instead of throwing.
     */
    public static StringBuilder newBuilderTwoStrings(String str, String str2) {
        return new StringBuilder().append(str).append(str2);
    }

    public static StringBuilder newBuilderThreeStrings(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3);
    }

    /**
     * The third argument is the log tag, and the message is str followed by str2.
     */
    public static void logDebug(String str, String str2, String str3) {
        Log.d(str3, new StringBuilder(str).append(str2).toString());
    }

    public static float imageWidthOffset(Image image, float f, float f2) {
        return (image.getWidth() / f) + f2;
    }

    public static String concat2Plain(String str, String str2) {
        return str + str2;
    }
}
