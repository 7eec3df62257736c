package app.bridge;

import app.webkit.WebMessageListenerAdapter;

import com.fyber.fairbid.mediation.config.MediationConfig;

import java.util.ArrayList;

/**
 * Returns the adapter configurations of the {@link MediationConfig} passed as first argument.
 */
public final class AdapterConfigsResolver implements ActionHandler {

    public final ImpressionHost owner;

    public AdapterConfigsResolver(ImpressionHost owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter callback) {
        return ((MediationConfig) args.get(0)).getAdapterConfigurations();
    }
}
