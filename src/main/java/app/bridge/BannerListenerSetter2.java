/*
 * Installs an interaction listener on an express banner view when a bridge action runs, taking
 * both objects from the argument list and returning null.
 */
package app.bridge;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressView;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class BannerListenerSetter2 implements ActionHandler {
    public final Owner target;
    public BannerListenerSetter2(Owner bannerAdObjectTarget) {
        super();
        this.target = bannerAdObjectTarget;
    }
    @Override
    public final Object invoke(ArrayList resultArg, WebMessageListenerAdapter adapter) {
        // Expects the view at index 0 and the listener at index 1; a shorter list or other element
        // types throw here before anything is set.
        BannerExpressView view = (BannerExpressView) resultArg.get(0);
        PAGBannerAdWrapperListener listener = (PAGBannerAdWrapperListener) resultArg.get(1);
        view.setExpressInteractionListener(listener);
        return null;
    }
}
