/*
 * Takes the OmidBridge held in the context's CallHolder and passes the manager of its
 * ActivityLifecycleListener target to ManagerSupport.handle. Each cast throws ClassCastException
 * if the object has another type.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import app.bridge.call.CallContext;
import app.bridge.holder.CallHolder;

public final class ReferenceTask extends ThreadedTask {
	public final CallContext ref;

	public ReferenceTask(CallContext ref) {
		this.ref = ref;
	}

	@Override
	public final void execute2() {
		OmidBridge bridge = (OmidBridge) ((CallHolder) ref.source).value;
		StringFog.decrypt("", "");
		ManagerSupport.handle(((ActivityLifecycleListener) bridge.target).manager);
	}
}
