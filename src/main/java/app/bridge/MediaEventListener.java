/*
 * A media player listener that forwards each player event to a script function, merging this
 * listener, the event and the player with the stored args.
 */
package app.bridge;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public final class MediaEventListener implements MediaPlayerListener {
    public final SessionHandler context;
    public final Scope dispatcher;
    public final ScriptFunction handler;
    public final WebBridgeFactory owner;
    public final List args;

    public MediaEventListener(WebBridgeFactory WebBridgeFactory, ScriptFunction scriptFunction, Scope scope, SessionHandler sessionHandler, List list) {
        this.owner = WebBridgeFactory;
        this.handler = scriptFunction;
        this.dispatcher = scope;
        this.context = sessionHandler;
        this.args = list;
    }

    @Override // app.bridge.MediaPlayerListener
    public final void onPlayerEvent(CompletionListenerWrapper playerEvent, MediaPlayer mediaPlayer) {
        Object[] objArr = {this, playerEvent, mediaPlayer};
        ArrayList mergeArgs = WebBridgeFactory.mergeArgs(this.owner, this.args, objArr);
        ScriptFunction scriptFunction = this.handler;
        Scope scope = this.dispatcher;
        // Unlike the broadcast and layout listeners, this one always invokes the function directly
        // and catches nothing, so a script failure propagates to the caller of onPlayerEvent.
        scriptFunction.invokeWithScope(scope, scope.root, this.context, mergeArgs);
    }
}
