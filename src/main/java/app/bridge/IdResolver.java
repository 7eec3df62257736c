package app.bridge;

import com.bytedance.sdk.openadsdk.R;

import java.util.ArrayList;

import app.bridge.call.CallContext;

public final class IdResolver implements BridgeCallable {
	public final Owner owner;

	public IdResolver(Owner owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, CallContext context) {
		return R.id.tt_insert_ad_img;
	}
}
