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
         if (ViewListenerReflector.targetClass == null || ViewListenerReflector.targetInstance == null) {
            ViewListenerReflector.targetInstance = (ViewListenerReflector.targetClass = Class.forName(StringFog.decrypt("", "")))
                  .getMethod(ViewListenerReflector.instanceMethodName, null).invoke(null, null);
         }
         Class targetClass = ViewListenerReflector.targetClass;
         Object targetInstance = ViewListenerReflector.targetInstance;
         if (ViewListenerReflector.viewsField == null) {
            (ViewListenerReflector.viewsField = targetClass.getDeclaredField(ViewListenerReflector.fieldName)).setAccessible(true);
         }
         Object views = ViewListenerReflector.viewsField.get(targetInstance);
         viewList = views instanceof List ? new ArrayList((List) views)
               : views instanceof View[] ? new ArrayList(Arrays.asList((View[]) views)) : new ArrayList();
      } catch (Throwable throwable) {
         String message = StringFog.decrypt("", "") + throwable.getLocalizedMessage();
         AdLog.logDebugTagged(ViewListenerReflector.TAG, message);
         viewList = new ArrayList();
      }

      ThreadPool.execute(new ViewListResult(this, viewList));
   }
}
