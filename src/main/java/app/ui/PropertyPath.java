/*
 * Models one step in a path through nested values: each node links to its parent and holds a key,
 * value and type, and renders the whole chain from the root as a path string that is built once
 * and then cached.
 */
package app.ui;

import java.lang.reflect.ParameterizedType;

public final class PropertyPath {
   public final PropertyPath parent;
   public final int depth;
   public final Object key;
   public ParameterizedType type;
   public Object value;
   public transient String cachedPath;

   public PropertyPath(PropertyPath parent, Object value, Object key) {
      super();
      this.parent = parent;
      this.value = value;
      this.key = key;
      // Depth counts steps from the root, so a root is 0 and its child is 1.
      this.depth = parent == null ? 0 : parent.depth + 1;
   }

   @Override
   public String toString() {
      String cachedPath = this.cachedPath;
      if (cachedPath != null) {
         return cachedPath;
      }
      if (this.parent == null) {
         cachedPath = "$";
      } else {
         Object key = this.key;
         // Integer keys render as indexes and all other keys as fields, so a root with child key
         // items and grandchild key 2 prints $.items[2].
         if (key instanceof Integer) {
            cachedPath = this.parent.toString() + "[" + key + "]";
         } else {
            cachedPath = this.parent.toString() + "." + key;
         }
      }
      this.cachedPath = cachedPath;
      return cachedPath;
   }
}
