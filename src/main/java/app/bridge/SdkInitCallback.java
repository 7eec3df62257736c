package app.bridge;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

/**
 * Receives the init result of the ad-quality SDK and hands it on to the owning Environment.
 */
public final class SdkInitCallback implements ISAdQualityInitListener {
    public final SdkInitTask sdkHolder;

    public SdkInitCallback(SdkInitTask sdkHolder) {
        this.sdkHolder = sdkHolder;
    }

    @Override
    public final void adQualitySdkInitFailed(ISAdQualityInitError error, String errorMessage) {
        // Failure is reported right away on the calling thread, with the error and message
        // unchanged, to the holder's init listener.
        Environment.reportInitFailure(this.sdkHolder.sdkConfigHolder.initListener, error, errorMessage);
    }

    @Override
    public final void adQualitySdkInitSuccess() {
        String tag = Environment.TAG;
        SdkInitTask sdkHolderRef = this.sdkHolder;
        Environment sdkConfigHolderRef = sdkHolderRef.sdkConfigHolder;
        sdkConfigHolderRef.getClass();
        // Success is not handled inline. An InitSuccessNotifier for the same Environment runs on
        // the thread pool.
        ThreadPool.execute(new InitSuccessNotifier(sdkConfigHolderRef));
    }
}
