/*
 * Holds two values as an immutable pair whose equality and hash depend on both values. Either
 * value may be null.
 */
package util.pair;

import java.util.Objects;

public final class Pair2 {
   public final Object first;
   public final Object second;

   public Pair2(Object v, Object v2) {
      this.first = v;
      this.second = v2;
   }

   @Override
   public boolean equals(Object obj) {
      if (obj instanceof Pair2) {
         Pair2 pair = (Pair2)obj;
         return Objects.equals(pair.first, this.first) && Objects.equals(pair.second, this.second);
      }
      return false;
   }

   @Override
   public int hashCode() {
      Object first = this.first;
      int hashCode = first == null ? 0 : first.hashCode();
      Object second = this.second;
      // The two hashes are XORed with null counted as 0, so (a, b) and (b, a) share a hash while
      // still being unequal.
      return hashCode ^ (second == null ? 0 : second.hashCode());
   }

   @Override
   public String toString() {
      return "Pair{" + this.first + " " + this.second + "}";
   }
}
