/*
 * Serves both as an AppsFlyer conversion listener and as a ResultCallback for baseline profile
 * installation results, logging whatever each callback delivers. The kind fixed at construction
 * decides the profile logging: kind 2 silences the result and diagnostic output. The AppsFlyer
 * callbacks log regardless of kind, with attribution and conversion maps written one key/value
 * pair per line under LOG_TAG.
 */
package app.game;

import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;

import app.callback.ResultCallback;
import app.util.Utils;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;

public final class ProfileInstallerCallback implements AppsFlyerConversionListener, ResultCallback {
    public final int kind;

    public ProfileInstallerCallback(int kind) {
        this.kind = kind;
    }

    private final void ignoreResult() {
    }

    private final void ignoreDiagnostic(int i, Serializable serializable) {
    }

    /**
     * Turns the code into a result name, with 9 and unlisted codes giving an empty string. Codes
     * 6, 7 and 8 are logged as errors with data cast to Throwable, so for them data must be a
     * Throwable or null; every other code becomes a debug line without data. For example, code 7
     * logs RESULT_IO_EXCEPTION with its exception, and code 2 logs RESULT_ALREADY_INSTALLED.
     */
    @Override
    public void onResultReceived(int code, Serializable data) {
        switch (this.kind) {
            case 2:
                break;
            default:
                String msg;
                switch (code) {
                    case 1:
                        msg = "RESULT_INSTALL_SUCCESS";
                        break;
                    case 2:
                        msg = "RESULT_ALREADY_INSTALLED";
                        break;
                    case 3:
                        msg = "RESULT_UNSUPPORTED_ART_VERSION";
                        break;
                    case 4:
                        msg = "RESULT_NOT_WRITABLE";
                        break;
                    case 5:
                        msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                        break;
                    case 6:
                        msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                        break;
                    case 7:
                        msg = "RESULT_IO_EXCEPTION";
                        break;
                    case 8:
                        msg = "RESULT_PARSE_EXCEPTION";
                        break;
                    case 10:
                        msg = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                        break;
                    case 11:
                        msg = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                        break;
                    default:
                        msg = "";
                        break;
                }
                // Codes 7 and 8 fall through the nested checks to the same error call that code 6
                // reaches in the else branch.
                if (code != 6) {
                    if (code != 7) {
                        if (code != 8) {
                            Log.d("ProfileInstaller", msg);
                            break;
                        }
                    }
                    Log.e("ProfileInstaller", msg, (Throwable) data);
                    break;
                } else {
                    Log.e("ProfileInstaller", msg, (Throwable) data);
                    break;
                }
        }
    }

    @Override
    public void onDiagnostic() {
        switch (this.kind) {
            case 2:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                break;
        }
    }

    /**
     * Each value is cast to String before appending, so a value of another type throws
     * ClassCastException.
     */
    @Override
    public void onAppOpenAttribution(Map map) {
        for (String attrName : (Set<String>) map.keySet()) {
            Log.d("LOG_TAG", Utils.newBuilderThreeStrings("attribute: ", attrName, " = ").append((String) map.get(attrName)).toString());
        }
    }

    @Override
    public void onAttributionFailure(String str) {
        Utils.logDebug("error onAttributionFailure : ", str, "LOG_TAG");
    }

    @Override
    public void onConversionDataFail(String str) {
        Utils.logDebug("error getting conversion data: ", str, "LOG_TAG");
    }

    /**
     * Values here are appended as Objects, so any value type is logged through its string form.
     */
    @Override
    public void onConversionDataSuccess(Map map) {
        for (String attrName : (Set<String>) map.keySet()) {
            Log.d("LOG_TAG", Utils.newBuilderThreeStrings("attribute: ", attrName, " = ").append(map.get(attrName)).toString());
        }
    }
}
