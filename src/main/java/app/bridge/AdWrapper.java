/*
 * Holds one AdSource reference, fixed at construction.
 */
package app.bridge;

public final class AdWrapper {
    public final AdSource source;

    public AdWrapper(AdSource source) {
        this.source = source;
    }
}
