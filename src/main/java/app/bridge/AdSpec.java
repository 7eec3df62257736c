/*
 * Describes a keyed, labelled value with its adapter and value class; the display name defaults to
 * the label.
 */
package app.bridge;

public abstract class AdSpec {
    public abstract Adapter getAdapter();

    public abstract String getKey();

    public abstract String getLabel();

    public abstract Class getValueClass();

    public String getDisplayName() {
        return getLabel();
    }
}
