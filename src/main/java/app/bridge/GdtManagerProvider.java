/*
 * Bridge action that returns the GDT SDK's ad manager from the static GDTAdSdk accessor, after
 * getClass confirms the source provider is not null; arguments are not read.
 */
package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.qq.e.comm.managers.GDTAdSdk;

import java.util.ArrayList;

public final class GdtManagerProvider implements ActionHandler {
    public final GdtSdkProvider source;

    public GdtManagerProvider(GdtSdkProvider GdtSdk) {
        this.source = GdtSdk;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callContext) {
        source.getClass();
        return GDTAdSdk.getGDTAdManger();
    }
}
