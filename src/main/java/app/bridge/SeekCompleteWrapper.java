/*
 * Seek-complete listener that wraps a player's original listener: each event goes first to handler
 * and then to the wrapped listener.
 */
package app.bridge;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class SeekCompleteWrapper extends ListenerWrapper implements MediaPlayer.OnSeekCompleteListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final MediaPlayerListener2 handler;

    public SeekCompleteWrapper(MediaPlayer.OnSeekCompleteListener originalListener, MediaPlayerListener2 handler) {
        super(originalListener);
        this.handler = handler;
    }

    @Override // android.media.MediaPlayer.OnSeekCompleteListener
    public final void onSeekComplete(MediaPlayer mp) {
        try {
            // Passes this wrapper and the player to the handler's onPrepared. A throw is logged
            // and swallowed, so the original listener below still runs.
            this.handler.onPrepared(this, mp);
        } catch (Throwable t) {
            BridgeBase.logException(TAG, StringFog.decrypt("", ""), t, false);
        }
        // The listener field comes from ListenerWrapper and holds the listener given to the
        // constructor; when it is null, only the handler sees the event.
        Object originalListener = this.listener;
        if (originalListener != null) {
            ((MediaPlayer.OnSeekCompleteListener) originalListener).onSeekComplete(mp);
        }
    }
}
