/*
 * Single-method interface that yields an object on each call to get.
 */
package app.bridge;

public interface Supplier {
    Object get();
}
