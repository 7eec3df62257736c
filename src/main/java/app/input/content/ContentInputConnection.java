/*
 * Wraps an existing InputConnection so committed rich content is first offered to the handler. The
 * wrapped connection only sees the commit when the handler's call returns false.
 */
package app.input.content;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import app.bridge.TaggedHolder;

public final class ContentInputConnection extends InputConnectionWrapper {

	public final com.amazon.aps.ads.b_2 handler;

	public ContentInputConnection(final InputConnection connection, final com.amazon.aps.ads.b_2 handler) {
		super(connection, false);
		this.handler = handler;
	}

	@Override
	public boolean commitContent(final InputContentInfo info, final int flags, final Bundle opts) {
		// A null info or an API level below 25 gives the handler null instead of a wrapped holder.
		// The content is then passed to the wrapped connection unless the handler's result is
		// true.
		return handler.b((info != null && Build.VERSION.SDK_INT >= 25) ? new TaggedHolder(new ContentInfoWrapper(info), 4) : null, flags, opts) || super.commitContent(info, flags, opts);
	}

}
