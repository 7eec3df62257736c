/*
 * Callback interface that receives a MediaPlayerTarget together with a MediaPlayer.
 */
package app.bridge;

import android.media.MediaPlayer;

public interface MediaPlayerListener3 {
    void onPlayerReady(MediaPlayerTarget mediaPlayerTarget, MediaPlayer mediaPlayer);
}
