/*
 * Delivers the captured item list to the callback of its ConfigParseTask owner when the task runs.
 */
package app.bridge;

import java.util.ArrayList;

public final class DispatchTask extends ThreadedTask {
	public final ConfigParseTask owner;
	public final ArrayList items;

	public DispatchTask(ConfigParseTask owner, ArrayList items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public final void execute2() {
		this.owner.callback.deliver(this.items);
	}
}
