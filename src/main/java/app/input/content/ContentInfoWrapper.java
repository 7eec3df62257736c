/*
 * Adapts the platform InputContentInfo to ContentInfoSource, passing every call straight through
 * to the wrapped instance, which is also what unwrap returns.
 */
package app.input.content;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class ContentInfoWrapper implements ContentInfoSource {

	public final InputContentInfo info;

	/**
	 * The argument must be an InputContentInfo; any other type fails here with a
	 * ClassCastException.
	 */
	public ContentInfoWrapper(final Object info) {
		this.info = (InputContentInfo) info;
	}

	public ContentInfoWrapper(final Uri contentUri, final ClipDescription description, final Uri linkUri) {
		// InputContentInfo exists only from API 25, so this constructor must not run on older
		// devices.
		info = new InputContentInfo(contentUri, description, linkUri);
	}

	@Override
	public Object unwrap() {
		return info;
	}

	@Override
	public Uri getContentUri() {
		return info.getContentUri();
	}

	@Override
	public void requestPermission() {
		info.requestPermission();
	}

	@Override
	public Uri getLinkUri() {
		return info.getLinkUri();
	}

	@Override
	public ClipDescription getDescription() {
		return info.getDescription();
	}

}
