/*
 * Receives one boolean each time the tracked visibility changes.
 */
package app.visibility;

public interface VisibilityListener {
    void onStateChanged(boolean visible);
}
