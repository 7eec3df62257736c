/*
 * Attaches the InterstitialAdPresenter.Listener given as argument 1 to the
 * InterstitialVideoAdPresenter given as argument 0, then returns null; the host is only
 * null-checked.
 */
package app.bridge;

import com.smaato.sdk.core.ad.InterstitialAdPresenter;
import com.smaato.sdk.video.ad.InterstitialVideoAdPresenter;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class SetListenerFunction implements ActionHandler {
    public final BannerHost host;

    public SetListenerFunction(BannerHost bannerHost) {
        this.host = bannerHost;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // Both arguments are cast directly, so the list must hold at least two items of these
        // exact types.
        InterstitialVideoAdPresenter presenter = (InterstitialVideoAdPresenter) arrayList.get(0);
        InterstitialAdPresenter.Listener listener = (InterstitialAdPresenter.Listener) arrayList.get(1);
        this.host.getClass();
        presenter.setListener(listener);
        return null;
    }
}
