/*
 * ActionHandler that installs argument 1, an EventListener, on argument 0, a
 * RewardedAdEventListenerNotifications, and returns null. A wrong type makes a cast throw
 * ClassCastException, and fewer than two arguments make list.get throw.
 */
package app.bridge;

import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class EventListenerSetter implements ActionHandler {
    public final BannerHost owner;

    public EventListenerSetter(BannerHost bannerHost) {
        this.owner = bannerHost;
    }

    @Override
    public final Object invoke(ArrayList list, WebMessageListenerAdapter callContext) {
        RewardedAdEventListenerNotifications notifications =
                (RewardedAdEventListenerNotifications) list.get(0);
        EventListener listener = (EventListener) list.get(1);
        this.owner.getClass();
        notifications.setEventListener(listener);
        return null;
    }
}
