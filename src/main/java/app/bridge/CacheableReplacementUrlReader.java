/*
 * Bridge action that returns the URL of a cacheable replacement entry from an ad payload.
 */
package app.bridge;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class CacheableReplacementUrlReader implements ActionHandler {
    public final CacheableHost owner;

    public CacheableReplacementUrlReader(CacheableHost cacheableHost) {
        this.owner = cacheableHost;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        AdPayload.CacheableReplacement replacement = (AdPayload.CacheableReplacement) args.get(0);
        this.owner.getClass();
        return replacement.getUrl();
    }
}
