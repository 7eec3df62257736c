/*
 * Reports whether WebView multi-process mode is on. It checks, in order, the inherited enablement,
 * TypefaceLoader.hasFeature("MULTI_PROCESS") and ActionListener.multiProcessFeature, then queries
 * the glue factory's statics.
 */
package app.webkit;

import app.text.TypefaceLoader;
import app.webcompat.WebViewPackageInfo;

public final class MultiProcessFeature extends ButtonClickListener {
    @Override
    public final boolean isEnabled() {
        if(!super.isEnabled()) {
            return false;
        } else if(TypefaceLoader.hasFeature("MULTI_PROCESS")) {
            int flags = WebViewPackageInfo.flags;
            if(ActionListener.multiProcessFeature.isEnabled()) {
                return WebViewGlue.factory.getStatics().isMultiProcessEnabled();
            } else {
                // Reached when the first two checks pass but ActionListener.multiProcessFeature is
                // off. The exception from unsupported() is thrown rather than false being
                // returned.
                throw ActionListener.unsupported();
            }
        } else {
            return false;
        }
    }

    public MultiProcessFeature(String name, String supportLibName, int minAppTargetSdk) {
        super(name, supportLibName, minAppTargetSdk);
    }
}
