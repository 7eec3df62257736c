/*
 * BaseRequest whose second and fourth constructor arguments come from StringFog.decrypt, alongside
 * the given client hash and SDK version.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public class EncryptedRequest extends BaseRequest {

    public EncryptedRequest(String clientHash, String sdkVersion) {
        super(clientHash, StringFog.decrypt("", ""), sdkVersion, StringFog.decrypt("", ""));
    }
}
