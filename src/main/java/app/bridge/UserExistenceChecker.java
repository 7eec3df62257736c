/*
 * Slot-board entry that ties a key to the VungleApiClient class and supplies a PlacementHost
 * adapter built from a fixed string.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.vungle.warren.VungleApiClient;

public final class UserExistenceChecker extends SlotBoard
{
	@Override
	public final AdapterBase getAdapter()
	{
		// Returns a new adapter on every call.
		return new PlacementHost( StringFog.decrypt("", "") );
	}


	@Override
	public final Class getValueClass()
	{
		return VungleApiClient.class;
	}


	@Override
	public final String getKey()
	{
		return StringFog.decrypt("", "");
	}


	public UserExistenceChecker( int i )
	{
		super( i );
	}
}
