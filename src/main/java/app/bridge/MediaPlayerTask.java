/*
 * Deferred player callback: when it runs, it passes the stored listener and MediaPlayer to the
 * owner's delegate through onPlayerEvent.
 */
package app.bridge;

import android.media.MediaPlayer;

public final class MediaPlayerTask extends ThreadedTask {
    public final CompletionListenerWrapper listener;
    public final MediaPlayer player;
    public final PlayerReadyDelegate owner;

    public MediaPlayerTask(PlayerReadyDelegate owner, CompletionListenerWrapper listener, MediaPlayer player) {
        this.owner = owner;
        this.listener = listener;
        this.player = player;
    }

    @Override
    public final void execute2() {
        owner.delegate.onPlayerEvent(this.listener, this.player);
    }
}
