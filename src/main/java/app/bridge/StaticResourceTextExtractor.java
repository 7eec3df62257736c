package app.bridge;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.StaticResource;
import webkit.CallContext;

public final class StaticResourceTextExtractor implements BridgeCallable
{
	public final VideoAdController2 owner;


	@Override
	public final Object invoke( ArrayList list, CallContext callContext )
	{
		StaticResource staticResource = (StaticResource) list.get(0);
		VideoAdController2 controller = this.owner;
		controller.getClass();
		return staticResource.getText();
	}


	public StaticResourceTextExtractor( VideoAdController2 owner )
	{
		this.owner = owner;
	}
}
