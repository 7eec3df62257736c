package app.text;

/**
 * A table of characters looked up by index (Utils.lookupChar).
 */
public interface CharTable {
    char charAt(int index);
}
