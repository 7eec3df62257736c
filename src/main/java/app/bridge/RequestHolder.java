/*
 * Immutable holder for a request's URL and timestamp, plus a new ViewHelper built from the other
 * two arguments.
 */
package app.bridge;

import app.ui.ViewHelper;

public final class RequestHolder {
    public final ViewHelper config;
    public final String url;

    public RequestHolder(long timestamp, String url, String str, int i) {
        this.url = url;
        this.timestamp = timestamp;
        ViewHelper audio = new ViewHelper();
        // The int argument becomes the helper's offset and the string argument its buffer. Each
        // holder gets its own helper.
        audio.offset = i;
        audio.buffer = str;
        this.config = audio;
    }

    public final long timestamp;
}
