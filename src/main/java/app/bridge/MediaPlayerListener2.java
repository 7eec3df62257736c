package app.bridge;

import android.media.MediaPlayer;

/**
 * Callback told when a media player is prepared, together with its wrapper state.
 */
public interface MediaPlayerListener2 {
    void onPrepared(SeekCompleteWrapper state, MediaPlayer player);
}
