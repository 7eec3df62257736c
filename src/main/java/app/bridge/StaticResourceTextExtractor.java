/*
 * Bridge callable that returns the text of a VAST StaticResource given as the first argument. The
 * call context goes unused.
 */
package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.StaticResource;
import app.webkit.WebMessageListenerAdapter;

public final class StaticResourceTextExtractor implements BridgeCallable
{
	public final VideoAdController2 owner;


	@Override
	public final Object invoke( ArrayList list, WebMessageListenerAdapter callContext )
	{
		// A non-StaticResource first element throws ClassCastException, and an empty list throws
		// IndexOutOfBoundsException.
		StaticResource staticResource = (StaticResource) list.get(0);
		VideoAdController2 controller = this.owner;
		// Throws NullPointerException here if owner is null.
		controller.getClass();
		return staticResource.getText();
	}


	public StaticResourceTextExtractor( VideoAdController2 owner )
	{
		this.owner = owner;
	}
}
