/*
 * Evaluates a predicate action, then evaluates exactly one of two branch actions in the same scope
 * and call context, and returns that branch's result. Equality and hashing are defined over the
 * three child actions, so two rules built from equal parts compare equal.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ChoiceRule extends Action2 {
   public final Action2 predicate;
   public final Action2 whenTrue;
   public final Action2 whenFalse;

   public ChoiceRule(Action2 predicate, Action2 whenTrue, Action2 whenFalse) {
      this.predicate = predicate;
      this.whenTrue = whenTrue;
      this.whenFalse = whenFalse;
   }

   @Override
   public ActionResult select(Scope scope, CallContext context) {
      // The predicate's result is only tested for truth and is then replaced by the branch result,
      // so it is never returned itself.
      ActionResult result = this.predicate.evaluate(scope, context);
      if (result.isTrue()) {
         result = this.whenTrue.evaluate(scope, context);
      } else {
         result = this.whenFalse.evaluate(scope, context);
      }

      return result;
   }

   @Override
   public boolean equals(Object other) {
      // Identity short-circuits. Otherwise the cast relies on super.equals having passed first.
      // The predicate, whenTrue and whenFalse are then compared in that order, where two nulls
      // count as equal and null against non-null as unequal.
      boolean alwaysTrue = true;
      boolean result = false;
      if(this == other) {
         result = alwaysTrue;
      } else {
         boolean same;
         if(super.equals(other)) {
            same = true;
         } else {
            same = false;
         }

         if(same) {
            ChoiceRule that = (ChoiceRule)other;
            Action2 mine = this.predicate;
            Action2 theirs = that.predicate;
            if(mine != null) {
               same = mine.equals(theirs);
            } else if(theirs == null) {
               same = alwaysTrue;
            } else {
               same = false;
            }

            if(same) {
               mine = this.whenTrue;
               theirs = that.whenTrue;
               if(mine != null) {
                  same = mine.equals(theirs);
               } else if(theirs == null) {
                  same = alwaysTrue;
               } else {
                  same = false;
               }

               if(same) {
                  mine = this.whenFalse;
                  theirs = that.whenFalse;
                  if(mine != null) {
                     same = mine.equals(theirs);
                  } else if(theirs == null) {
                     same = alwaysTrue;
                  } else {
                     same = false;
                  }

                  if(same) {
                     result = alwaysTrue;
                  }
               }
            }
         }
      }

      return result;
   }

   @Override
   public int hashCode() {
      Action2 rule = this.predicate;
      int hash;
      if(rule != null) {
         hash = rule.hashCode();
      } else {
         hash = 0;
      }

      // This is the 31-multiplier combination with null as 0. For part hashes 1, 2 and 3 it gives
      // (1*31+2)*31+3 = 1026.
      int partial = (hash + 0) * 31;
      rule = this.whenTrue;
      int part;
      if(rule != null) {
         part = rule.hashCode();
      } else {
         part = 0;
      }

      hash = (partial + part) * 31;
      rule = this.whenFalse;
      partial = 0;
      if(rule != null) {
         partial = rule.hashCode();
      }

      return hash + partial;
   }

   @Override
   public String toString() {
      String separator = StringFog.decrypt("", "");
      String elseSeparator = StringFog.decrypt("", "");
      // Joins the predicate, then-branch and else-branch with the two separators between them; a
      // null child prints as "null".
      return this.predicate + separator + this.whenTrue + elseSeparator + this.whenFalse;
   }
}
