/*
 * Creates an object through a static method that is found by reflection on a class named at
 * runtime, passing the context as its only argument.
 */
package app.bridge;

import android.content.Context;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public abstract class ContextReflectionLoader {
  public static final int version;

  static {
    version = 0;
    StringFog.decrypt("", "");
  }

  public static Object createInstance(Context context) {
    try {
      String className = StringFog.decrypt("",
          "");
      String tag = ReflectionUtils.TAG;
      Class type = null;
      // A missing class yields null rather than an error, and access or invocation failures below
      // also return null, while other exceptions propagate.
      try {
        type = Class.forName(className);
      } catch (Throwable e) {
        return null;
      }
      return ReflectionUtils.findMethod(type, StringFog.decrypt("", ""),
          Arrays.asList(new Object[]{context})).invoke(null, context);
    } catch (IllegalAccessException | InvocationTargetException e) {
      return null;
    }
  }
}
