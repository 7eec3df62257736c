/*
 * Wraps a MediaPlayer completion listener so that the player hook sees each completion first, and
 * the wrapped listener, if present, is then called as before.
 */
package app.bridge;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class CompletionListenerWrapper extends ListenerWrapper
    implements MediaPlayer.OnCompletionListener {
  public final MediaPlayerListener player;
  public static final String TAG = StringFog.decrypt("", "");

  public CompletionListenerWrapper(MediaPlayer.OnCompletionListener listener,
      MediaPlayerListener player) {
    super(listener);
    this.player = player;
  }

  @Override
  public final void onCompletion(MediaPlayer mp) {
    // A failing hook is logged and swallowed, so it cannot stop the wrapped listener from being
    // notified.
    try {
      this.player.onPlayerEvent(this, mp);
    } catch (Throwable e) {
      String message = StringFog.decrypt("", "");
      BaseFeature.logError(TAG, message, e, false);
    }
    Object wrapped = this.wrapped;
    if (wrapped != null) {
      ((MediaPlayer.OnCompletionListener) wrapped).onCompletion(mp);
    }
  }
}
