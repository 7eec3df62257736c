/*
 * Callback with no arguments and no result, exposed through a single invoke method.
 */
package app.bridge;

public interface Callback {
    void invoke();
}
