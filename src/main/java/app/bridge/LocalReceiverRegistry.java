/*
 * Single process-wide registry of broadcast receivers indexed two ways: receiversByFilter maps
 * each receiver to its IntentFilters, and receiversByAction maps each action to a list of
 * receivers. getInstance builds the instance from the application context, so the Context passed
 * on the first call is not kept. pause clears the active flag and unregisters every receiver.
 * resume only sets the flag back and does not restore the removed receivers.
 */
package app.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class LocalReceiverRegistry {
    public static final String TAG = StringFog.decrypt("", "");
    /**
     * Guards creation of the instance in getInstance and is separate from the locks used on the
     * instance's maps.
     */
    public static final Object lock = new Object();
    public static LocalReceiverRegistry instance = null;
    public final Context context;
    public final HashMap receiversByFilter = new HashMap();
    public final HashMap receiversByAction = new HashMap();
    public final ArrayList pendingBroadcasts = new ArrayList();
    public boolean active = true;

    public static LocalReceiverRegistry getInstance(Context context) {
        LocalReceiverRegistry localReceiverRegistry;
        synchronized (lock) {
            if (instance == null) {
                instance = new LocalReceiverRegistry(context.getApplicationContext());
            }
            localReceiverRegistry = instance;
        }
        return localReceiverRegistry;
    }

    public LocalReceiverRegistry(Context context) {
        this.context = context;
        new androidx.localbroadcastmanager.content.a_2(this, context.getMainLooper(), 2);
    }

    public final synchronized void pause() {
        this.active = false;
        unregisterAllReceivers();
    }

    public final synchronized void resume() {
        this.active = true;
    }

    public final void unregisterAllReceivers() {
        synchronized (this.receiversByFilter) {
            // Iterates a copy of the keys because unregisterReceiver removes entries from
            // receiversByFilter. The nested lock on that same map is reentrant, so the call
            // doesn't block.
            Iterator it = new HashMap(this.receiversByFilter).keySet().iterator();
            while (it.hasNext()) {
                unregisterReceiver((BroadcastReceiver) it.next());
            }
        }
    }

    public final void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (this.receiversByFilter) {
            // Removing the receiver returns its filters. An unknown or already removed receiver
            // gives null, and receiversByAction is left as it is.
            ArrayList<IntentFilter> filters = (ArrayList) this.receiversByFilter.remove(receiver);
            if (filters == null) {
                return;
            }
            // Visits every action of every filter of the removed receiver; an action whose
            // receiver list is empty is deleted from receiversByAction.
            for (int i = 0; i < filters.size(); i++) {
                IntentFilter filter = filters.get(i);
                for (int j = 0; j < filter.countActions(); j++) {
                    String action = filter.getAction(j);
                    ArrayList<BroadcastReceiver> receivers = (ArrayList) this.receiversByAction.get(action);
                    if (receivers != null) {
                        // A non-empty receiver list is rejected here
                        if (receivers.size() > 0) {
                            if (receivers.get(0) == null) {
                                throw null;
                            }
                            throw new ClassCastException();
                        }
                        if (receivers.size() <= 0) {
                            this.receiversByAction.remove(action);
                        }
                    }
                }
            }
        }
    }
}
