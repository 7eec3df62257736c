/*
 * ActionHandler that returns the downloadable URLs of the Advertisement passed as argument 0; the
 * owner is touched only by getClass, and the call context is not read.
 */
package app.bridge;

import com.vungle.warren.model.Advertisement;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class DownloadUrlExtractor implements ActionHandler {
    public final PlacementHost owner;

    public DownloadUrlExtractor(PlacementHost placementHost) {
        this.owner = placementHost;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter callContext) {
        Advertisement advertisement = (Advertisement) list.get(0);
        this.owner.getClass();
        return advertisement.getDownloadableUrls();
    }
}
