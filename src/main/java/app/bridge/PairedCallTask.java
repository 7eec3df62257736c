/*
 * Background task that, when run, writes one key and value pair into its TaggedHolder through
 * writeValue; both strings are set at construction.
 */
package app.bridge;

public final class PairedCallTask extends ThreadedTask {
    public final TaggedHolder target;
    public final String key;
    public final String value;

    public PairedCallTask(TaggedHolder taggedHolder, String key, String value) {
        this.target = taggedHolder;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void execute2() {
        String key = this.key;
        String value = this.value;
        this.target.writeValue(key, value);
    }
}
