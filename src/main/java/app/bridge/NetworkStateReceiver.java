/*
 * Tracks connectivity for the application. The constructor registers this receiver for one intent
 * action, and each broadcast is handed to a NetworkChangeTask through ThreadPool.enqueue rather
 * than handled inline. The connected flag is written and read under the receiver's lock, and the
 * listener set is copied under that lock before it is walked.
 */
package app.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashSet;
import java.util.Iterator;

public final class NetworkStateReceiver extends BroadcastReceiver {
	public static final String tag = StringFog.decrypt("", "");
	public final Context context;
	public boolean connected = false;
	public final HashSet listeners = new HashSet<>();

	public NetworkStateReceiver(Context context) {
		// Keeping the application context means the receiver holds no reference to the
		// shorter-lived context that was passed in.
		this.context = context.getApplicationContext();
		AdLog.logDebugTagged(tag, StringFog.decrypt("", ""));
		IntentFilter filter = new IntentFilter();
		filter.addAction(StringFog.decrypt("", ""));
		this.context.registerReceiver(this, filter);
	}

	public static boolean checkNetwork(NetworkStateReceiver receiver, Context context) {
		NetworkInfo networkInfo;
		// A null context counts as not connected. Only an active network that reports isConnected
		// returns true, and its type name is logged.
		if (context != null) {
			networkInfo = ((ConnectivityManager) context.getSystemService(StringFog.decrypt("", ""))).getActiveNetworkInfo();
		} else {
			networkInfo = null;
		}
		if (networkInfo != null && networkInfo.isConnected()) {
			String message = StringFog.decrypt("", "") + networkInfo.getTypeName() + StringFog.decrypt("", "");
			AdLog.logDebugAlways(tag, message);
			return true;
		}
		return false;
	}

	public static void setConnected(NetworkStateReceiver receiver, boolean connected) {
		synchronized (receiver) {
			receiver.connected = connected;
		}
	}

	public final void notifyListeners() {
		final HashSet copy;
		synchronized (this) {
			// Copying under the lock lets the loop run without holding it while other threads
			// change the set.
			copy = new HashSet<>(this.listeners);
		}

		final Iterator iterator = copy.iterator();
		while (iterator.hasNext()) {
			((Action3) iterator.next()).getClass();
		}
	}

	public final synchronized boolean isConnected() {
		return this.connected;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		ThreadPool.enqueue(new NetworkChangeTask(this, intent, context));
	}
}
