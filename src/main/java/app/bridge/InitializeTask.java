/*
 * Performs SDK start-up once per sender: under the sender's lock it refreshes two cached global
 * values, and on the first pass logs the SDK version, submits the SDK init task and starts a chain
 * of adapter tasks that ends in a config load. Later passes, while the sender is not started, only
 * post the main-looper task through the thread pool.
 */
package app.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs the one-time SDK start-up under the sender's lock and chains the adapter loading tasks.
 */
public final class InitializeTask extends ThreadedTask {

    public final InitConfig config;

    public InitializeTask(InitConfig config) {
        this.config = config;
    }

    @Override
    public final void execute2() {
        // A disabled config skips everything, including the main-looper post.
        if (!config.enabled) return;

        EventSender sender = config.host.sender;
        Context context = config.context;
        PostToMainTask runInMainLooper = new PostToMainTask(this);

        // The lock makes the ready check and the ready write atomic, so two concurrent runs cannot
        // both start the chain.
        synchronized (sender) {
            if (sender.started.get()) return;

            ValueCache.disabled = SharedStateHolder.getInstance().getDisabledFlag();
            CoreConfig.token = SharedStateHolder.getInstance().getToken();

            if (!sender.ready) {
                String logTag = StringFog.decrypt("", "");
                AdLog.logInfo(logTag, logTag,
                        StringFog.decrypt("", "") + IronSourceAdQuality.getSDKVersion()
                        + StringFog.decrypt("", ""), true);
                ThreadPool.submit(new SdkInitTask2(sender, context));
                // End of the adapter chain; it is also given the main-looper task.
                ConfigLoadTask afterAdapters = new ConfigLoadTask(sender, runInMainLooper, context);
                ThreadedTask callbackChain = afterAdapters;
                if (sender.hasAdapters()) {
                    String tag = AdapterRegistry.TAG;
                    List adSpecs = Arrays.asList(new AdSpec[]{
                        new SdkDescriptor(1),
                        new SdkDescriptor(3),
                        new SdkDescriptor(4)});
                    // The copies are needed because remove(0) is not supported on the fixed-size
                    // Arrays.asList view and would otherwise change the shared registry keys; keys
                    // must hold at least one entry or tags.remove(0) throws.
                    ArrayList<AdSpec> adapters = new ArrayList<>(adSpecs);
                    List keys = AdapterRegistry.keys;
                    ArrayList<String> tags = new ArrayList<>(keys);
                    if (!adapters.isEmpty()) {
                        AdSpec adapter = adapters.remove(0);
                        String tag2 = tags.remove(0);
                        ThreadedTask initTask;
                        // With three specs, the first goes to LowercaseCacheTask below and the two
                        // left, with the remaining tags, go to an AdapterChainTask ending in
                        // afterAdapters.
                        if (adapters.isEmpty()) {
                            initTask = callbackChain;
                        } else {
                            initTask = new AdapterChainTask(sender, context, adapters, tags, afterAdapters);
                        }
                        ThreadPool.submit(new LowercaseCacheTask(sender, tag2, context, adapter, initTask));
                    }
                } else {
                    SdkDescriptor specs = new SdkDescriptor(2);
                    String tags = AdapterRegistry.TAG;
                    ThreadPool.submit(new LowercaseCacheTask(sender, tags, context, specs, callbackChain));
                }
                // Set before leaving the lock so later runs take the post-only path below.
                sender.ready = true;
                return;
            }
            ThreadPool.submit(new RunnableTaskWrapper(runInMainLooper));
        }
    }
}
