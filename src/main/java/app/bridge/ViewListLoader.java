/*
 * Reads a list of views held by a reflectively found singleton and hands an ArrayList copy to a
 * ViewListResult task on the thread pool. The class, instance and field are cached in static
 * fields of ViewListenerReflector after the first lookup. Any failure yields an empty list
 * instead.
 */
package app.bridge;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ViewListLoader implements Action {
   public final ViewSource source;

   public ViewListLoader(ViewSource source) {
      this.source = source;
   }

   @Override
   public void perform() {
      ArrayList viewList;

      try {
         // the instance holding the view list is looked up once and cached
         if (ViewListenerReflector.classRef == null || ViewListenerReflector.holder == null) {
            ViewListenerReflector.holder = (ViewListenerReflector.classRef = Class.forName(StringFog.decrypt("", "")))
                  .getMethod(ViewListenerReflector.tagD, null).invoke(null, null);
         }
         Class targetClass = ViewListenerReflector.classRef;
         Object targetInstance = ViewListenerReflector.holder;
         if (ViewListenerReflector.viewField == null) {
            (ViewListenerReflector.viewField = targetClass.getDeclaredField(ViewListenerReflector.tagF)).setAccessible(true);
         }
         Object views = ViewListenerReflector.viewField.get(targetInstance);
         // A List is copied and a View array is wrapped and copied. Any other value, or null,
         // gives an empty list, so the result is always a fresh ArrayList.
         viewList = views instanceof List ? new ArrayList((List) views)
               : views instanceof View[] ? new ArrayList(Arrays.asList((View[]) views)) : new ArrayList();
      } catch (Throwable throwable) {
         String message = StringFog.decrypt("", "") + throwable.getLocalizedMessage();
         AdLog.logDebugTagged(ViewListenerReflector.tagA, message);
         viewList = new ArrayList();
      }

      ThreadPool.execute(new ViewListResult(this, viewList));
   }
}
