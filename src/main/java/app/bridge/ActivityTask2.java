/*
 * Runs two steps for one activity. It first queues a SingletonListSendTask on the manager's event
 * session. It then sends an event whose payload ActivityLifecycleListener.buildActivityJson builds
 * from the activity and the owner.
 */
package app.bridge;

import android.app.Activity;

import com.ironsource.adqualitysdk.sdk.StringFog;

import app.bridge.session.EventSession;

public final class ActivityTask2 extends ThreadedTask {
	public final ActivityLifecycleListener owner;
	public final Activity activity;

	public ActivityTask2(ActivityLifecycleListener owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public final void execute2() {
		final EventSession session = owner.manager.eventSession;
		ThreadPool.submit(new SingletonListSendTask(session, StringFog.decrypt("", "")));
		// The two trailing null arguments leave sendEvent's last two parameters unset.
		owner.manager.sendEvent(StringFog.decrypt("", ""), ActivityLifecycleListener.buildActivityJson(owner, activity), null, null);
	}
}
