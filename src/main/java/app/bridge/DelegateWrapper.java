/*
 * Wraps a delegate so it can be passed where a delegate subclass is expected and also be retrieved
 * unchanged through get.
 */
package app.bridge;

import com.chartboost.sdk.ChartboostDelegate;

public final class DelegateWrapper extends ChartboostDelegate implements Supplier {
   public final ChartboostDelegate delegate;

   public DelegateWrapper(ChartboostDelegate delegate) {
      this.delegate = delegate;
   }

   @Override
   public Object get() {
      return this.delegate;
   }
}
