/*
 * Task that, when executed, passes a prepared MediaPlayer and its seek-complete wrapper to the
 * onPrepared callback of the owner's delegate.
 */
package app.bridge;

import android.media.MediaPlayer;

public final class PlayerStartTask extends ThreadedTask
{
	public final MediaCompletionListener owner;
	public final SeekCompleteWrapper callback;
	public final MediaPlayer player;


	@Override
	public final void execute2()
	{
		// owner.delegate is read when the task executes, not when it is constructed.
		this.owner.delegate.onPrepared( this.callback, this.player );
	}


	public PlayerStartTask( MediaCompletionListener owner, SeekCompleteWrapper callback, MediaPlayer player )
	{
		this.owner = owner;
		this.callback = callback;
		this.player = player;
	}
}
