package app.ads;

/**
 * Subclasses cannot override compareTo or toString, since both are final.
 */
public abstract class SealedComparable implements Comparable {
    // Both methods are stubs that always throw a NullPointerException.
    @Override
    public final int compareTo(Object o) {
        ((SealedComparable) o).getClass();
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
