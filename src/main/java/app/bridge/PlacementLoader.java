package app.bridge;

import com.vungle.warren.model.Placement;
import com.vungle.warren.persistence.Repository;

import app.webkit.WebMessageListenerAdapter;

import java.util.ArrayList;

/**
 * Action handler that loads a Placement by id from a Repository. The repository is at index 0 and
 * the id string at index 1.
 */
public final class PlacementLoader implements ActionHandler {
    public final PlacementHost repositoryHolder;

    public PlacementLoader(PlacementHost repositoryHolder) {
        this.repositoryHolder = repositoryHolder;
    }

    @Override
    public final Object invoke(ArrayList argumentList, WebMessageListenerAdapter webMessageListenerAdapter) {
        Repository repository = (Repository) argumentList.get(0);
        String placementId = (String) argumentList.get(1);
        PlacementHost placementHost = this.repositoryHolder;
        placementHost.getClass();
        // get() is called on the result of load, and that value is cast to Placement. An entry of
        // another type throws ClassCastException.
        return (Placement) repository.load(placementId, Placement.class).get();
    }
}
