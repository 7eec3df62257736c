package app.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import j$.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide holder of at most one AdConfigManager. Both methods run under the same lock, so
 * concurrent init calls can't build two managers. init builds a manager only when none is held.
 * reset clears it together with SharedState so that the next init builds a new one.
 */
public final class SdkInitializer {
    public static final String TAG = StringFog.decrypt("", "");

    public static final SdkInitializer INSTANCE = new SdkInitializer();

    public final Object lock = new Object();

    /**
     * volatile so readers outside the lock see the latest manager or null.
     */
    public volatile AdConfigManager sdk;

    public final void reset() {
        synchronized (lock) {
            sdk = null;
            SharedState.INSTANCE.reset();
        }
    }

    public final void init(Context context, String id) {
        synchronized (lock) {
            if (sdk == null) {
                String normalized = BridgeBase2.normalize(id);
                // The key pairs the SDK version with the normalized id.
                PairKey pairKey = new PairKey(IronSourceAdQuality.getSDKVersion(), normalized);

                AdConfigManager manager = new AdConfigManager(pairKey);
                ConfigType type = ConfigType.of(TAG);
                ((ConcurrentHashMap) manager.queue.map).put(1, type);

                // sdk is assigned only after manager.init returns, so if init throws, sdk stays
                // null and a later call tries again.
                manager.init(context);
                sdk = manager;
            }
        }
    }
}
