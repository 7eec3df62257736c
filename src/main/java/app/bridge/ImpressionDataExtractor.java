package app.bridge;

import com.unity3d.mediation.impression.LevelPlayImpressionData;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

/**
 * Action handler that returns all data of a LevelPlayImpressionData passed as the first argument.
 */
public final class ImpressionDataExtractor implements ActionHandler {
    public final BannerLayoutHost holder;

    public ImpressionDataExtractor(BannerLayoutHost holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        LevelPlayImpressionData impressionData = (LevelPlayImpressionData) argumentList.get(0);
        BannerLayoutHost holderRef = this.holder;
        holderRef.getClass();
        // A wrong type at index 0 fails the earlier cast; the data comes back exactly as
        // getAllData returns it.
        return impressionData.getAllData();
    }
}
