/*
 * Named entry whose value is the base decoration applied to a fixed suffix.
 */
package app.bridge;

public final class SuffixedValue extends NamedEntry {
    public final String suffix;

    public SuffixedValue(String str, String str2, String str3) {
        super(str, str2);
        this.suffix = str3;
    }

    @Override
    public final String getValue() {
        return decorate(this.suffix);
    }

    @Override
    public final NamedEntry withName(String str) {
        // The copy keeps the name, suffix, value and raw value. Only the second constructor
        // argument is replaced by the given string.
        SuffixedValue bind = new SuffixedValue(this.name, str, this.suffix);
        bind.value = this.value;
        bind.rawValue = this.rawValue;
        return bind;
    }
}
