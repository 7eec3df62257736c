/*
 * Bridge action that attaches a listener to a banner view and returns null.
 */
package app.bridge;

import com.mintegral.msdk.out.BannerAdListener;
import com.mintegral.msdk.out.MTGBannerView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class BannerListenerSetter implements ActionHandler {
    public final MintegralSession owner;

    public BannerListenerSetter(MintegralSession mintegralSession) {
        this.owner = mintegralSession;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        MTGBannerView view = (MTGBannerView) args.get(0);
        BannerAdListener listener = (BannerAdListener) args.get(1);
        this.owner.getClass();
        view.setBannerAdListener(listener);
        return null;
    }
}
