/*
 * Registers a listener on an AppConfig and, if the config is already ready, invokes it at once so
 * a late listener still fires.
 */
package app.bridge;

public final class DeferredListenerTask extends ThreadedTask {
	public final Callback listener;
	public final AppConfig target;

	public DeferredListenerTask(AppConfig target, Callback listener) {
		this.target = target;
		this.listener = listener;
	}

	@Override
	public final void perform() {
		this.target.listeners.add(this.listener);
		AppConfig config = this.target;
		boolean ready;
		synchronized (config) {
			// The flag is read while holding the config's monitor.
			ready = config.ready;
		}
		if (ready) {
			this.listener.invoke();
		}
	}
}
