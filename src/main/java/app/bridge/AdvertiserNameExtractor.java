/*
 * Bridge callable that reads the advertiser name from a FiveAdCustomLayout passed as the first
 * list argument. It ignores the call context.
 */
package app.bridge;

import com.five_corp.ad.FiveAdCustomLayout;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class AdvertiserNameExtractor implements BridgeCallable
{
	public final FiveAdHost owner;


	@Override
	public final Object invoke( ArrayList list, WebMessageListenerAdapter callContext )
	{
		// An empty list throws IndexOutOfBoundsException. A first element of another type throws
		// ClassCastException.
		FiveAdCustomLayout adView = (FiveAdCustomLayout) list.get(0);
		FiveAdHost host = this.owner;
		// Dereferences owner, so a null owner fails here with NullPointerException before the
		// layout is queried.
		host.getClass();
		return adView.getAdvertiserName();
	}


	public AdvertiserNameExtractor( FiveAdHost owner )
	{
		this.owner = owner;
	}
}
