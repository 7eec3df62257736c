/*
 * Bridge callable that registers the StateMachine.Listener given as the second argument on the
 * AdInteractor given as the first. It returns null to the bridge.
 */
package app.bridge;

import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.util.StateMachine;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class InteractorListenerBinder implements BridgeCallable {
    public final BannerHost host;

    public InteractorListenerBinder(BannerHost bannerHost) {
        this.host = bannerHost;
    }

    @Override
    public final Object invoke(ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback) {
        AdInteractor adInteractor = (AdInteractor) arrayList.get(0);
        // Both arguments are cast without checks, so the list needs at least two entries of these
        // types, or an exception reaches the caller.
        StateMachine.Listener listener = (StateMachine.Listener) arrayList.get(1);
        this.host.getClass();
        adInteractor.addStateListener(listener);
        return null;
    }
}
