/*
 * Callback for media playback errors. It receives the info listener involved, the player, and the
 * two error codes the player reported.
 */
package app.bridge;

import android.media.MediaPlayer;

public interface MediaErrorListener {
    boolean onError(MediaInfoListener mediaInfoListener, MediaPlayer mediaPlayer, int what, int extra);
}
