/*
 * Logs the Mobile Ads SDK's initialization result: when initialization completes, each mediation
 * adapter in the status map gets one debug line under the "DoodleAds" tag with its name,
 * description and latency.
 */
package app.game;

import android.util.Log;

import com.ixvelor.mahjong.MainActivity;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Map;

public final class AdInitLogger implements OnInitializationCompleteListener {
        @Override
        public final void onInitializationComplete(InitializationStatus initializationStatus) {
            int i = MainActivity.state;
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            // Each key is looked up again in the same map; an empty map logs nothing.
            for (String key : statusMap.keySet()) {
                AdapterStatus adapterStatus = statusMap.get(key);
                Log.d("DoodleAds", String.format("admob Adapter name: %s, Description: %s, Latency: %d", key, adapterStatus.getDescription(), Integer.valueOf(adapterStatus.getLatency())));
            }
        }
    }
