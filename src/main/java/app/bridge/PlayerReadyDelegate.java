package app.bridge;

import android.media.MediaPlayer;

/**
 * Media player listener that moves each player event off the calling thread before the wrapped
 * delegate deals with it.
 */
public final class PlayerReadyDelegate implements MediaPlayerListener {
    public final MediaPlayerListener delegate;

    public PlayerReadyDelegate(MediaPlayerListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onPlayerEvent(CompletionListenerWrapper responseInfo, MediaPlayer mediaPlayer) {
        // The event is queued as a MediaPlayerTask, so this call returns before any handling runs.
        ThreadPool.post(new MediaPlayerTask(this, responseInfo, mediaPlayer));
    }
}
