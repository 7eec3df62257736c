/*
 * Callback contract that receives a completion-listener wrapper together with the MediaPlayer that
 * raised the event.
 */
package app.bridge;

import android.media.MediaPlayer;

public interface MediaPlayerListener {
    void onPlayerEvent(CompletionListenerWrapper callback, MediaPlayer player);
}
