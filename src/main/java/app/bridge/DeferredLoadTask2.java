package app.bridge;

public final class DeferredLoadTask2 extends ThreadedTask {
    public final OmidBridge callback;
    public final TaggedHolder owner;
    public final String path;

    public DeferredLoadTask2(TaggedHolder taggedHolder, String str, OmidBridge omidBridge) {
        this.owner = taggedHolder;
        this.path = str;
        this.callback = omidBridge;
    }

    @Override // app.bridge.ThreadedTask
    public final void execute2() {
        String content = this.owner.readValue(this.path);
        ThreadPool.runOnMain(new LoadResultTask(this, content));
    }
}
