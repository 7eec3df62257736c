/*
 * Chain of variable scopes for the bridge's interpreter. Each scope holds its own map and a parent
 * link, and assign and lookup walk the chain outward. Each scope also tracks pending processors
 * whose counts countItems sums, taking in ancestors that share the same owning dispatcher. root
 * marks the nearest isolated or parentless scope, and context is taken from the fallback scope, or
 * else the parent, when a scope is built.
 */
package app.bridge;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public final class Scope {
    public ArrayList pending = new ArrayList();
    public final HashSet enlisted = new HashSet();
    public int counter = 0;
    public Dispatcher owner;
    public final Scope parent;
    public final HashMap variables;
    public Scope fallback;
    public SessionHandler context;
    public final Scope root;

    public Scope() {
        // Unlike the other constructors, this one leaves root null instead of pointing it at the
        // scope itself.
        this.variables = new HashMap<>();
        this.parent = null;
        this.root = null;
    }

    public final int countItems() {
        int directCount = 0;
        Iterator<ActionProcessor> it = this.pending.iterator();
        while (it.hasNext()) {
            directCount += it.next().count(this);
        }
        // Ancestors are added only while they have the same owner, so the sum stops at the first
        // parent owned by another dispatcher.
        return this.parent != null && this.parent.owner == this.owner ? directCount + this.parent.countItems() : directCount;
    }

    public final void assign(Object value, String key) {
        Scope cursor = this;
        while (true) {
            if (cursor == null) {
                break;
            }
            HashMap map = cursor.variables;
            String str = NameUtils.normalize(key);
            // Updates the nearest scope that already defines the name, so an outer variable is
            // changed rather than shadowed.
            if (map.containsKey(str)) {
                cursor.variables.put(NameUtils.normalize(key), value);
                return;
            }
            cursor = cursor.parent;
        }
        // No scope in the chain has the name, so it becomes a new variable of this scope.
        this.variables.put(NameUtils.normalize(key), value);
    }

    public final Object lookup(String key) {
        Scope cursor = this;
        while (cursor != null) {
            HashMap map = cursor.variables;
            String str = NameUtils.normalize(key);
            // containsKey is checked rather than get, so a variable holding null is still found.
            if (map.containsKey(str)) {
                return cursor.variables.get(NameUtils.normalize(key));
            }
            cursor = cursor.parent;
        }

        StringBuilder builder = new StringBuilder();
        BridgeBase2.appendMessage("", "", key, builder);
        String errorMessage = BridgeBase2.buildMessage("", "", builder);

        // A name defined nowhere in the chain is an error, not a null result.
        throw new RuntimeException(errorMessage);
    }

    public Scope(HashMap variables, Scope parent, boolean isolated) {
        // Inherits the parent's owner and fallback scope; with no parent both are null.
        this(variables, parent, parent != null ? parent.owner : null, parent != null ? parent.fallback : null, isolated);
    }

    public Scope(HashMap variables, Scope parent, Dispatcher owner, Scope fallback, boolean isolated) {
        if (variables != null) {
            // Copies the given map, so later puts do not reach the caller's map.
            this.variables = new HashMap<>(variables);
        } else {
            this.variables = new HashMap<>();
        }
        this.parent = parent;
        if (isolated || parent == null) {
            this.root = this;
        } else {
            this.root = parent.root;
        }
        this.owner = owner;
        this.fallback = fallback;
        this.context = fallback != null ? fallback.context : parent != null ? parent.context : null;
    }

    public final void remove(ActionProcessor processor) {
        this.enlisted.remove(processor);
        int idx = this.pending.lastIndexOf(processor);
        if (idx >= 0) {
            // Drops the last occurrence and everything after it: pending [a, b, c, b, d] with
            // remove(b) leaves [a, b, c].
            this.pending = new ArrayList(this.pending.subList(0, idx));
        }
    }
}
