/*
 * Static helpers: two null checks that differ only in the exception they throw, an "omid-native"
 * URL handler, a cursor column lookup and a volume-change sender. The URL path runs from
 * handleOmidUrl, which checks the scheme, to processOmidAttest, which turns an "attest" request's
 * query parameters into a map and passes them with the application context to an attestation
 * request. The column lookup tries several name forms before giving up with a message listing the
 * cursor's columns. The volume sender offers a change to a channel and blocks the calling thread
 * only when that offer reports it would suspend.
 */
package app.helpers;

import app.util.Utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.unity3d.ads.core.data.datasource.VolumeSettingsChange;

import attestation.UiModeConstants;

import coroutine.BaseFeature;

import app.bridge.OmidBridge;

import channel.CoroutineSuspended;
import channel.AppContext;
import channel.ActionListener;
import channel.VolumeHandler;

import java.util.Arrays;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import calendar.DayClickListener;

public abstract class CommonUtils {
    /**
     * Throws IllegalArgumentException, whereas requireNonNull below throws NullPointerException
     * for the same null input.
     */
    public static void checkNotNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new IllegalArgumentException(errorMessage);
        }
    }

    /**
     * Returns true only when the URL starts with "omid-native" and its parsed scheme is exactly
     * "omid-native"; the prefix test rejects other URLs before parsing, and any parse failure
     * gives false. True means processing was attempted, not that attestation succeeded.
     */
    public static boolean handleOmidUrl(String url) {
        if (url == null || !url.startsWith("omid-native")) {
            return false;
        }

        try {
            Uri uri = Uri.parse(url);
            if (!"omid-native".equals(uri.getScheme())) {
                return false;
            }

            processOmidAttest(uri);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A missing, empty or non-"attest" method is ignored. For "attest", each parameter name maps
     * to getQueryParameter's first value, so "a=1&a=2" stores only "1".
     */
    public static void processOmidAttest(Uri uri) {
        try {
            String method = uri.getQueryParameter("method");
            if (TextUtils.isEmpty(method)) {
                uri.toString();
                return;
            }

            if ("attest".equals(method)) {
                HashMap<String, String> dataMap = new HashMap<>();

                for (String parameterName : uri.getQueryParameterNames()) {
                    String value = uri.getQueryParameter(parameterName);
                    dataMap.put(parameterName, value);
                }

                try {
                    String mechanism = dataMap.get("mechanism");
                    // The context comes from a static holder; if that holder is unset, the
                    // exception is caught and logged just below.
                    Context context = DayClickListener.current.context.getApplicationContext();
                    UiModeConstants.requestAttestation(context, mechanism, new OmidBridge(dataMap));
                } catch (Exception e) {
                    Log.e("OMIDLIB", "Error processing attestation request in OmidNativeUrlHandler", e);
                }
            }
        } catch (Exception e) {
            Log.e("OMIDLIB", "OmidNativeUrlHandler failed to handle url [" + uri.toString() + "]", e);
        }
    }

    public static void requireNonNull(Object reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
    }

    /**
     * Tries the bare name, then the backtick-quoted name, and on API 25 or lower a table-prefixed
     * form. For name "id", a column "t.id" matches by its ".id" ending. An empty name skips the
     * prefix search.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        int index = cursor.getColumnIndex(name);
        if (index >= 0) {
            return index;
        }

        index = cursor.getColumnIndex('`' + name + '`');
        if (index >= 0) {
            return index;
        }

        // Fall back to column names that carry a table prefix, plain or quoted
        if (Build.VERSION.SDK_INT <= 25 && name.length() != 0) {
            String[] columnNames = cursor.getColumnNames();
            String dotName = ".".concat(name);
            String dotQuotedName = Utils.concat3Builder(".", name, "`");

            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                // Requiring two extra characters guarantees at least one prefix character plus the
                // dot, so a column named exactly ".id" is not accepted.
                if (columnName.length() >= name.length() + 2) {
                    if (columnName.endsWith(dotName)) {
                        return i;
                    }
                    if (columnName.charAt(0) == '`' && columnName.endsWith(dotQuotedName)) {
                        return i;
                    }
                }
            }
        }

        // If the column names can't be read, the message lists none rather than replacing the
        // missing-column error with another one.
        String availableColumns;
        try {
            availableColumns = Arrays.toString(cursor.getColumnNames());
        } catch (Exception e) {
            Log.d("RoomCursorUtil", "Cannot collect column names for debug purposes", e);
            availableColumns = "";
        }
        throw new IllegalArgumentException(Utils.concat4("column '", name, "' does not exist. Available columns: ", availableColumns));
    }

    /**
     * A CoroutineSuspended result means the channel couldn't take the change right away, so
     * runBlocking runs an ActionListener continuation on this thread and waits for it. Any other
     * result is cast to Unit, so a non-Unit value would throw ClassCastException.
     */
    public static final void handleVolumeChange(VolumeHandler volumeHandler, VolumeSettingsChange change) {
        Object result = volumeHandler.trySend(change);
        if (result instanceof CoroutineSuspended) {
            ActionListener continuation = new ActionListener(volumeHandler, change, null);
            AppContext context = (AppContext) BaseFeature.runBlocking(EmptyCoroutineContext.INSTANCE, continuation);
            Object value = context.value;
            return;
        }

        Unit unitResult = (Unit) result;
        Unit unitInstance = Unit.INSTANCE;
    }
}
