/*
 * Turns a media player prepared event into a call of a script function: the constructor captures
 * the function, the scope it runs in, the session and preset arguments, and onPrepared merges
 * those arguments with the event values and invokes the function.
 */
package app.bridge;

import android.media.MediaPlayer;

import java.util.ArrayList;
import java.util.List;

public final class MediaPlayerEventHandler implements MediaPlayerListener2 {
    public final WebBridgeFactory owner;
    public final ScriptFunction callbackSink;
    public final Scope callbackTarget;
    public final SessionHandler context;
    public final List arguments;
    public MediaPlayerEventHandler(
            WebBridgeFactory ownerEx,
            ScriptFunction callbackSinkEx,
            Scope callbackTargetEx,
            SessionHandler contextEx,
            List argumentsEx) {
        owner = ownerEx;
        callbackSink = callbackSinkEx;
        callbackTarget = callbackTargetEx;
        context = contextEx;
        arguments = argumentsEx;
    }

    @Override
    public final void onPrepared(SeekCompleteWrapper eventData, MediaPlayer extraData) {
        // The values added for this event are the handler itself, the event data and the player,
        // in that order; how they join the captured arguments is decided by mergeArgs.
        final ArrayList args = WebBridgeFactory.mergeArgs(owner, arguments, new Object[]{ this, eventData, extraData });
        // The scope's receiver is passed as the call's receiver, alongside the scope itself and
        // the session.
        callbackSink.invokeWithScope(callbackTarget, callbackTarget.receiver, context, args);
    }
}
