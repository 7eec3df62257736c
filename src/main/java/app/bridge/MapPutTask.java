/*
 * When run, stores the parsed result under the key in the manager's activityStates map, holding
 * the manager's lock while it does so.
 */
package app.bridge;

public final class MapPutTask extends ThreadedTask {
    public final ActivityStateManager map;
    public final String key;
    public final ParsedResult value;

    public MapPutTask(ActivityStateManager activityStateManager, String str, ParsedResult resolveResult) {
        this.map = activityStateManager;
        this.key = str;
        this.value = resolveResult;
    }

    @Override
    public final void execute2() {
        synchronized (this.map) {
            this.map.activityStates.put(this.key, this.value);
            return;
        }
    }
}
