/*
 * Returns the placement type of the Fyber ImpressionData given as the first argument; any other
 * argument type throws ClassCastException.
 */
package app.bridge;

import com.fyber.fairbid.ads.ImpressionData;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

public final class PlacementTypeExtractor2 implements ActionHandler {

    public final ImpressionHost source;

    public PlacementTypeExtractor2(ImpressionHost source) {
        this.source = source;
    }

    @Override
    public final Object invoke(ArrayList args, WebMessageListenerAdapter messageListener3) {
        ImpressionData impressionData = (ImpressionData) args.get(0);
        return impressionData.getPlacementType();
    }
}
