/*
 * Builds request strings that start with a session token, feed the app key, app id, field
 * separator and SDK version into the same builder, and end with the secret. getSessionToken starts
 * from a fixed fallback string and extends it only when the shared config holds a token.
 * buildSignature and signWith both start from that token. signWith also feeds a caller-supplied
 * extra part and two fixed strings into the builder, between the app key and the SDK version.
 */
package app.bridge;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.StringFog;

import org.json.JSONObject;

import strings.StringBuilders;

/**
 * Base for request strings built from the session token and the configured parts.
 */
public abstract class AdRequestBase {
    public final String appKey;
    public final String appId;
    public final String sdkVersion;
    public String secret;
    public boolean enabledFlag;
    public boolean active;
    public static final String SEPARATOR = StringFog.decrypt("", "");
    public static final String FIELD_SEPARATOR;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        FIELD_SEPARATOR = StringFog.decrypt("", "");
    }

    /**
     * The key argument is stored as secret, which stays public and reassignable while the app key,
     * id and version are final.
     */
    public AdRequestBase(String appKey, String appId, String sdkVersion, String key) {
        this.appKey = appKey;
        this.appId = appId;
        this.sdkVersion = sdkVersion;
        this.secret = key;
        // Both flags start true, so a new instance looks up the shared token until enabledFlag is
        // cleared.
        this.enabledFlag = true;
        this.active = true;
    }

    public final String getSessionToken() {
        String fallbackToken = StringFog.decrypt("", "");

        if (enabledFlag) {
            AppConfig instance = SharedStateHolder.getInstance();
            JSONObject data;
            // Only the read of the config's data field is done under the config's own lock;
            // tokenKey is read after the lock is released.
            synchronized (instance) {
                data = (JSONObject) instance.data;
            }
            String value = data.optString(instance.tokenKey);
            // optString yields an empty string for a missing key, so a missing or empty token
            // leaves the plain fallback as the result.
            if (!TextUtils.isEmpty(value)) {

                return BridgeBase2.suffixed("", "",
                        StringBuilders.of(fallbackToken).append(SEPARATOR)
                                .append(value)
                );
            }
        }

        return fallbackToken;
    }

    public String buildSignature() {
        StringBuilder builder = StringBuilders.of(this.getSessionToken());
        com.google.android.gms.internal.ads.n_2.s(this.appKey, "", "", builder);
        com.google.android.gms.internal.ads.n_2.s(this.appId, "", "", builder);
        com.google.android.gms.internal.ads.n_2.s(FIELD_SEPARATOR, "", "", builder);
        com.google.android.gms.internal.ads.n_2.s(this.sdkVersion, "", "", builder);
        // The secret always goes last, after every other part.
        return builder.append(this.secret).toString();
    }

    public final String signWith(String extra) {
        StringBuilder builder = StringBuilders.of(this.getSessionToken());
        com.google.android.gms.internal.ads.n_2.s(this.appKey, "", "", builder);
        String separator = FIELD_SEPARATOR;
        builder.append(separator);
        // The caller's extra part sits between the field separator and the app id, unlike
        // buildSignature, which has no such part.
        BridgeBase2.appendPart("", "", extra, builder);
        builder.append(StringFog.decrypt("", ""));
        builder.append(this.appId);
        BridgeBase2.appendPart("", "", separator, builder);
        builder.append(StringFog.decrypt("", ""));
        com.google.android.gms.internal.ads.n_2.s(this.sdkVersion, "", "", builder);
        return builder.append(this.secret).toString();
    }
}
