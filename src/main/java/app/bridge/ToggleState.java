package app.bridge;

/**
 * Mutable pair of flags, both false after construction.
 */
public final class ToggleState {
    public boolean allowed;
    public boolean blocked;
    
    public ToggleState() {
        super();
        this.allowed = false;
        this.blocked = false;
    }
}
