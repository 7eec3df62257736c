/*
 * Wraps a JsReplyProxyBoundaryInterface as a ReplyProxy. onPostMessage obtains these through the
 * boundary object's getOrCreatePeer.
 */
package app.webkit;

import app.webcompat.ReplyProxy;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

public final class JsReplyProxyAdapter extends ReplyProxy {

    public final JsReplyProxyBoundaryInterface replyProxy;

    public JsReplyProxyAdapter(JsReplyProxyBoundaryInterface jsReplyProxyBoundaryInterface) {
        this.replyProxy = jsReplyProxyBoundaryInterface;
    }
}
