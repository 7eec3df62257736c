/*
 * Background task that, when run, commits the frame state of the owner reached through the stored
 * RegisterTask.
 */
package app.bridge;

public final class ReleaseTask2 extends ThreadedTask {
    public final RegisterTask source;

    public ReleaseTask2(RegisterTask source) {
        this.source = source;
    }

    @Override
    public final void runTask() {
        FrameState.commit(source.owner.frameState);
    }
}
