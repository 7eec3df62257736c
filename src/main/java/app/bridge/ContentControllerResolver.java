/*
 * Bridge callable returning the selected content controller of the InneractiveUnitController
 * passed as the first argument. The owner and the context are not used by invoke.
 */
package app.bridge;

import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class ContentControllerResolver implements BridgeCallable {
	public final FullscreenHost owner;

	public ContentControllerResolver(FullscreenHost owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
		return ((InneractiveUnitController) args.get(0)).getSelectedContentController();
	}
}
