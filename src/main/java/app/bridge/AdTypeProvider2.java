/*
 * A bridge action handler that reads the type field of the Ad passed as its first argument.
 */
package app.bridge;

import com.hyprmx.android.sdk.api.data.Ad;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdTypeProvider2 implements ActionHandler {
    public final AdTypeHost source;

    public AdTypeProvider2(AdTypeHost Host2Var) {
        this.source = Host2Var;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList<?> props, WebMessageListenerAdapter callContext) {
        AdTypeHost Host2Var = this.source;
        // This is a raw cast, so a non-Ad first argument throws ClassCastException and an empty
        // list throws IndexOutOfBoundsException.
        Ad ad = (Ad) props.get(0);
        Host2Var.getClass();
        return ad.type;
    }
}
