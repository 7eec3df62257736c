/*
 * ThreadPoolExecutor that takes its pool sizes, keep-alive time and queue from another executor
 * and reports each runnable to an EventDispatcher before executing it. As a Supplier it returns
 * itself.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import app.calls.CallContext;

import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class LoggingExecutor extends ThreadPoolExecutor implements Supplier {
    public final EventDispatcher owner;
    public final CallContext worker;

    public LoggingExecutor(EventDispatcher eventDispatcher, ThreadPoolExecutor threadPoolExecutor, CallContext callContext) {
        // getQueue returns the other executor's queue object itself, so both executors take work
        // from the same queue.
        super(
                threadPoolExecutor.getCorePoolSize(),
                threadPoolExecutor.getMaximumPoolSize(),
                threadPoolExecutor.getKeepAliveTime(TimeUnit.MILLISECONDS),
                TimeUnit.MILLISECONDS,
                threadPoolExecutor.getQueue()
        );
        this.owner = eventDispatcher;
        this.worker = callContext;
    }

    @Override
    public final Object get() {
        return this;
    }

    @Override
    public final void execute(Runnable runnable) {
        // The event is dispatched before super.execute, so the dispatcher sees the runnable before
        // it can start.
        this.owner.dispatchEvent(this, this.worker, StringFog.decrypt("", ""), new Object[]{runnable});
        super.execute(runnable);
    }
}
