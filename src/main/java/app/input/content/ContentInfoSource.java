/*
 * Abstracts one item of committed input content: its content and link URIs, its description, a
 * permission request and the object it wraps.
 */
package app.input.content;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfoSource {

	Object unwrap();

	Uri getContentUri();
	void requestPermission();
	Uri getLinkUri();
	ClipDescription getDescription();

}
