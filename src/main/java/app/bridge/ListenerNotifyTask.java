/*
 * Marks the owner's NetworkStateReceiver as connected, then runs every listener from a snapshot of
 * its set.
 */
package app.bridge;

import java.util.HashSet;

public final class ListenerNotifyTask extends ThreadedTask {
    public final ListenerOwner owner;

    public ListenerNotifyTask(ListenerOwner listenerOwner) {
        this.owner = listenerOwner;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        NetworkStateReceiver.setConnected(this.owner.receiver, true);
        NetworkStateReceiver networkStateReceiver = this.owner.receiver;
        HashSet<Action3> hashSet;
        synchronized (networkStateReceiver) {
            // The copy is taken under the lock but run outside it, so listeners such as
            // ExecutorTask can remove themselves while running.
            hashSet = new HashSet<>(networkStateReceiver.listeners);
        }
        for (Action3 action3 : hashSet) {
            action3.run();
        }
    }
}
