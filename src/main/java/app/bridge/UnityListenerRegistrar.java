/*
 * Action handler that registers the IUnityAdsListener given as its first argument with UnityAds
 * globally and returns null.
 */
package app.bridge;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class UnityListenerRegistrar
implements ActionHandler {
    public final AppHost unityHolder;

    public UnityListenerRegistrar(AppHost appHost) {
        this.unityHolder = appHost;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter messageAccessor) {
        // Only index 0 is read; a missing or wrongly typed argument throws before any
        // registration.
        IUnityAdsListener iUnityAdsListener = (IUnityAdsListener) args.get(0);
        UnityAds.addListener(iUnityAdsListener);
        return null;
    }
}
