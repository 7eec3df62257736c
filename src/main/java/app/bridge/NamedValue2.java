/*
 * Pairs a name with a SignalResult; both fields are final and set once by the constructor.
 */
package app.bridge;

public final class NamedValue2 {

    public final String name;
    public final SignalResult value;

    public NamedValue2(String name, SignalResult result) {
        this.name = name;
        this.value = result;
    }
}
