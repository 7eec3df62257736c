/*
 * Bridge callable that ignores its arguments and always returns the resource id tt_insert_ad_img
 * from the openadsdk R class.
 */
package app.bridge;

import com.bytedance.sdk.openadsdk.R;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public final class IdResolver implements BridgeCallable {
	public final Owner owner;

	public IdResolver(Owner owner) {
		this.owner = owner;
	}

	@Override
	public final Object invoke(ArrayList args, WebMessageListenerAdapter context) {
		return R.id.tt_insert_ad_img;
	}
}
