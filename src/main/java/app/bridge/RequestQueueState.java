/*
 * Queue state built by passing 18 to QueueBase and resetting every field: counters to zero, type
 * to null, flag to true and pending to empty.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

public final class RequestQueueState extends QueueBase {
    public int count;
    public boolean flag;
    public final ArrayList pending = new ArrayList();
    public Class type;

    static {
        StringFog.decrypt("", "");
    }

    public RequestQueueState() {
        super(18);
        this.position = 0;
        this.limit = 0;
        this.ready = false;
        this.attempts = 0;
        this.type = null;
        this.count = 0;
        this.flag = true;
        this.pending.clear();
    }
}
