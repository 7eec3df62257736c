/*
 * Player listener that passes each onPrepared event, with this listener and the player, to a
 * PlayerStartTask on ThreadPool. The callback therefore returns at once instead of doing the start
 * work on the calling thread.
 */
package app.bridge;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements PlayerEventListener {

    public final PlayerEventListener delegate;

    public MediaCompletionListener(PlayerEventListener playerEventListener) {
        this.delegate = playerEventListener;
    }

    @Override
    public final void onPrepared(MediaEvent event, MediaPlayer player) {
        ThreadPool.execute(new PlayerStartTask(this, event, player));
    }
}
