/*
 * Callback with a single no-argument method that returns nothing.
 */
package app.bridge;

public interface Action {
    void perform();
}
