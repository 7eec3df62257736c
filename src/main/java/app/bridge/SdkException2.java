/*
 * Checked exception that carries only a message string.
 */
package app.bridge;

public final class SdkException2 extends Exception {
    public SdkException2(String str) {
        super(str);
    }
}
