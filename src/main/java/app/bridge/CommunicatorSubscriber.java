/*
 * AppLovin communicator subscriber that reports the id given at construction and drops every
 * incoming message, because onMessageReceived has an empty body.
 */
package app.bridge;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;

public final class CommunicatorSubscriber implements AppLovinCommunicatorSubscriber {
    public final String communicatorId;

    public CommunicatorSubscriber(String str) {
        this.communicatorId = str;
    }

    @Override
    public final String getCommunicatorId() {
        return this.communicatorId;
    }

    @Override
    public final void onMessageReceived(AppLovinCommunicatorMessage appLovinCommunicatorMessage) {
    }
}
