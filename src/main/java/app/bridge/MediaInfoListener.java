/*
 * Wraps a MediaPlayer info listener. Each info event is first passed to a MediaErrorListener as an
 * error callback, and only then to the wrapped listener, whose return value is passed back.
 */
package app.bridge;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class MediaInfoListener
extends ListenerWrapper
implements MediaPlayer.OnInfoListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final MediaErrorListener handler;

    public MediaInfoListener(MediaPlayer.OnInfoListener callback, MediaErrorListener mediaErrorListener) {
        super(callback);
        this.handler = mediaErrorListener;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Any throwable from the handler is logged without publishing and then swallowed, so the
        // wrapped listener still gets the event.
        try {
            this.handler.onError(this, mediaPlayer, what, extra);
        }
        catch (Throwable throwable) {
            String message = StringFog.decrypt("", "");
            BridgeBase2.logError(TAG, message, throwable, false);
        }
        MediaPlayer.OnInfoListener onInfoListener = (MediaPlayer.OnInfoListener) this.listener;
        if (onInfoListener != null) {
            return onInfoListener.onInfo(mediaPlayer, what, extra);
        }
        // With no wrapped listener, false is returned, which tells MediaPlayer the info event was
        // not handled.
        return false;
    }
}
