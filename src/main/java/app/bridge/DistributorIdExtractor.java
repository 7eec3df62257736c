/*
 * Action handler that returns the distributor id of a DependencyHolder given as the first
 * argument.
 */
package app.bridge;

import com.hyprmx.android.sdk.core.DependencyHolder;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class DistributorIdExtractor implements ActionHandler {
    public final HyprMxBridge holder;

    public DistributorIdExtractor(HyprMxBridge holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        DependencyHolder dependencyHolder = (DependencyHolder) argumentList.get(0);
        HyprMxBridge holderRef = this.holder;
        // holderRef is only dereferenced here, so a null holder throws NullPointerException before
        // the lookup.
        holderRef.getClass();
        return dependencyHolder.getDistributorId();
    }
}
