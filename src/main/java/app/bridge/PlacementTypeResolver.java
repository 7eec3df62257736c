/*
 * Action handler that maps a placement string, passed as the first argument, to an AdContainer
 * placement type.
 */
package app.bridge;

import com.inmobi.ads.AdContainer;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class PlacementTypeResolver implements ActionHandler {
    public final Host target;

    public PlacementTypeResolver(Host target) {
        this.target = target;
    }

    @Override // app.bridge.ActionHandler
    public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
        // Maps the placement name to its type; unknown names give null
        int index = 0;
        String placement = (String) args.get(0);
        // Matches on hashCode first and confirms with equals, so a different string with the same
        // hash maps to nothing. The string hashing to -1097819034 gives index 1 and fullscreen.
        // The one hashing to 1554700484 gives index 0 and inline. Anything else gives -1 and null.
        // A null argument throws at hashCode.
        int hashCode = placement.hashCode();
        if (hashCode != -1097819034) {
            if (hashCode != 1554700484
                    || !placement.equals(StringFog.decrypt("", ""))) {
                index = -1;
            }
        } else if (placement.equals(StringFog.decrypt("", ""))) {
            index = 1;
        } else {
            index = -1;
        }
        if (index != 0) {
            if (index != 1) {
                return null;
            }
            return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN;
        }
        return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
    }
}
