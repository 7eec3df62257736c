/*
 * Action that works like a postfix increment of a named value. It evaluates the wrapped
 * NamedAction, stores that number plus one under the action's name in the scope, and returns the
 * original result.
 */
package app.bridge;

public final class CounterWrapper extends Action2 {
   public final NamedAction wrapped;

   public CounterWrapper(NamedAction wrapped) {
      this.wrapped = wrapped;
   }

   @Override
   public final ActionResult evaluate(Scope scope, SessionHandler session) {
      NamedAction action = this.wrapped;
      // For example, if apply yields 4, the scope receives 5 under the name while the caller gets
      // the result holding 4. A non-numeric result fails the Number cast below.
      ActionResult result = action.apply(scope, session);
      Number count = (Number)result.asNumber();
      String name = action.name;
      scope.assign(count.intValue() + 1, name);
      return result;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!super.equals(other)) {
         return false;
      } else {
         CounterWrapper wrapper = (CounterWrapper)other;
         NamedAction own = this.wrapped;
         NamedAction theirs = wrapper.wrapped;
         if (own != null) {
            return own.equals(theirs);
         } else {
            return theirs == null;
         }
      }
   }

   @Override
   public final int hashCode() {
      int classHash = CounterWrapper.class.hashCode();
      NamedAction action = this.wrapped;
      int actionHash = action != null ? action.hashCode() : 0;
      return classHash * 31 + actionHash;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.wrapped.name);
      return BridgeBase2.enclose("", "", builder);
   }
}
