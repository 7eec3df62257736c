/*
 * Action handler that ignores its arguments and returns the shared DependencyHolder instance;
 * getClass on the held host runs first and throws NullPointerException if the host is null.
 */
package app.bridge;

import com.hyprmx.android.sdk.core.DependencyHolder;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class DependencyHolderGetter implements ActionHandler {
    public final HostHolder adapter;

    public DependencyHolderGetter(HostHolder hostHolder) {
        this.adapter = hostHolder;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList arrayList, WebMessageListenerAdapter webMessageListenerAdapter) {
        this.adapter.getClass();
        return DependencyHolder.INSTANCE;
    }
}
