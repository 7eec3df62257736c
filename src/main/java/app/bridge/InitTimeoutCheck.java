/*
 * Checks an AdSession after initialization and reports an init error to the environment's error
 * listener. It reports no network connection when the config preferences are not ready, otherwise
 * a config load timeout if init is still incomplete.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.StringFog;

public final class InitTimeoutCheck extends ThreadedTask {
    public final AdSession owner;

    public InitTimeoutCheck(AdSession adSession) {
        this.owner = adSession;
    }

    @Override
    public final void execute2() {
        ConfigHolder configHolder;
        // The config holder is read under the session's lock, and the checks below use that
        // snapshot.
        synchronized (owner) {
            configHolder = owner.configHolder;
        }
        if (!configHolder.preferences.isReady()) {
            Environment environment = ((SdkInitTask) this.owner.initHolder.task).sdkConfigHolder;
            ISAdQualityInitError error = ISAdQualityInitError.NO_NETWORK_CONNECTION;
            String decrypt = StringFog.decrypt("", "");
            Environment.notifyError(environment.errorListener, error, decrypt);
            // Returning here means only one error is reported per run.
            return;
        }
        if (!this.owner.isInitComplete()) {
            Environment environment = ((SdkInitTask) this.owner.initHolder.task).sdkConfigHolder;
            ISAdQualityInitError error = ISAdQualityInitError.CONFIG_LOAD_TIMEOUT;
            String decrypt = StringFog.decrypt("", "");
            Environment.notifyError(environment.errorListener, error, decrypt);
        }
    }
}
