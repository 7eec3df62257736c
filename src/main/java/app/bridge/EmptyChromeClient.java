/*
 * A Chrome client that overrides nothing, leaving every WebChromeClient default.
 */
package app.bridge;

import android.webkit.WebChromeClient;

public final class EmptyChromeClient extends WebChromeClient {
}
