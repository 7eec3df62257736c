/*
 * Coroutine exception handler that, only on API levels 26 and 27, forwards exceptions to the
 * thread's uncaught-exception pre-handler, which it obtains through reflection on Thread. The
 * method lookup runs on the first call and its outcome is cached in a volatile field. On every
 * other API level handleException does nothing.
 */
package h5;

import android.os.Build;

import g5.ExceptionHandler;
import g5.ExceptionHandlerKey;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.CoroutineContext;

public final class PreHandlerExceptionHandler extends kotlin.coroutines.AbstractCoroutineContextElement implements ExceptionHandler {

    // Holds this until the lookup has run, afterwards the found method or null
    private volatile Object preHandler = this;

    public PreHandlerExceptionHandler() {
        super(ExceptionHandlerKey.INSTANCE);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) throws IllegalAccessException,
            InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 26 && Build.VERSION.SDK_INT < 28) {
            Object cached = preHandler;
            Method ph;
            if (cached == this) {
                try {
                    Method m = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler");
                    // The method is used only if it is public and static, because it is invoked
                    // with a null receiver.
                    boolean isAccessible = Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers());
                    ph = isAccessible ? m : null;
                } catch (Throwable t) {
                    ph = null;
                }
                // A failed lookup caches null, so later calls skip reflection and do nothing.
                preHandler = ph;
            } else {
                ph = (Method) cached;
            }
            Object result = ph != null ? ph.invoke((Object) null) : null;
            Thread.UncaughtExceptionHandler uncaughtHandler =
                    (result instanceof Thread.UncaughtExceptionHandler) ?
                            (Thread.UncaughtExceptionHandler) result : null;
            if (uncaughtHandler != null) {
                uncaughtHandler.uncaughtException(Thread.currentThread(), exception);
            }
        }
    }
}
