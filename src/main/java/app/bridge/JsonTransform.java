/*
 * Maps a keyed JSON object to a JSON object.
 */
package app.bridge;

import org.json.JSONObject;

public interface JsonTransform {
    JSONObject transform(String key, JSONObject obj);
}
