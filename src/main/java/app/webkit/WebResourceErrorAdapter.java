/*
 * Carries a platform WebResourceError and its boundary counterpart as two public fields that this
 * class never assigns.
 */
package app.webkit;

import android.webkit.WebResourceError;

import app.webcompat.WebResourceFailure;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

public final class WebResourceErrorAdapter extends WebResourceFailure {
    public WebResourceError error;
    public WebResourceErrorBoundaryInterface boundaryError;
}
