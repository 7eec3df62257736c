/*
 * Holds an owner, a cache store and three hash sets; the no-argument constructor leaves every
 * field null and active false.
 */
package app.bridge;

import java.util.HashSet;

public final class StateHolder {
    public boolean active;
    public Object owner;
    public Object cache;
    public Object pending;
    public Object ready;
    public Object failed;
    
    public StateHolder(final AdLoadState owner) {
        this.owner = owner;
        this.cache = new CacheStore();
        this.pending = new HashSet();
        this.ready = new HashSet();
        this.failed = new HashSet();
    }
    
    public StateHolder() {
    }
}
