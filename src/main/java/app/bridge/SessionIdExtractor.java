/*
 * Bridge callable that returns the session id of an AdPresenter supplied as the first list
 * element.
 */
package app.bridge;

import com.smaato.sdk.core.ad.AdPresenter;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class SessionIdExtractor implements BridgeCallable
{
	public final BannerHost owner;


	@Override
	public final Object invoke( ArrayList list, WebMessageListenerAdapter callContext )
	{
		// An empty list or a non-AdPresenter first element throws before any id is read.
		AdPresenter adPresenter = (AdPresenter) list.get(0);
		BannerHost host = this.owner;
		// Fails with NullPointerException when owner is null.
		host.getClass();
		return adPresenter.getSessionId();
	}


	public SessionIdExtractor( BannerHost owner )
	{
		this.owner = owner;
	}
}
