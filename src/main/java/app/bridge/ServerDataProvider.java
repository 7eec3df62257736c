/*
 * Action handler that returns the server data of an AdData passed as its first argument.
 */
package app.bridge;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdData;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ServerDataProvider implements ActionHandler {
    public final BannerLayoutHost source;

    public ServerDataProvider(BannerLayoutHost bannerLayoutHost) {
        this.source = bannerLayoutHost;
    }

    @Override
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        // The first argument must be an AdData; an empty list or another type makes get or the
        // cast throw.
        AdData adData = (AdData) arrayList.get(0);
        this.source.getClass();
        return adData.getServerData();
    }
}
