/*
 * Invocation handler for dynamic proxies that wrap a delegate. A method named TARGET_METHOD_NAME
 * returns the delegate itself. Any other call first goes to the callback, whose failures are
 * logged and swallowed, and is then forwarded by reflection to the delegate. With no delegate,
 * methods declared by Object run against this handler, and all others return null.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import app.proxy.Callback;

public final class ProxyHandler implements InvocationHandler {
    public static final String TARGET_METHOD_NAME = StringFog.decrypt("", "");
    public final Callback callback;
    public final Object delegate;

    public ProxyHandler(Object delegate, Callback callback) {
        this.delegate = delegate;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        Object target;
        // This method name hands out the wrapped object itself.
        if (method.getName().equals(TARGET_METHOD_NAME)) {
            try {
                if (method.getName().equals(TARGET_METHOD_NAME)) {
                    return this.delegate;
                }
                return null;
            } catch (Throwable th) {
                BridgeBase2.logError(StringFog.decrypt("", ""), StringFog.decrypt("", "") + method.getName(), th, true);
                return null;
            }
        }
        try {
            // The callback runs before the forward, so it sees every call; an exception it throws
            // is logged and does not stop the forward.
            this.callback.onInvoke(proxy, method, args);
        } catch (Throwable th) {
            BridgeBase2.logError(StringFog.decrypt("", ""), new StringBuilder().append(StringFog.decrypt("", "")).append(this.delegate != null ? this.delegate.toString() : StringFog.decrypt("", "")).append(StringFog.decrypt("", "")).append(method.getName()).toString(), th, true);
        }
        Object delegate = this.delegate;
        if (delegate != null) {
            target = delegate;
        } else if (Object.class.equals(method.getDeclaringClass())) {
            // Unwrap proxied arguments before calling Object's methods on this handler.
            if (args != null) {
                try {
                    ArrayList arrayList = new ArrayList();
                    for (Object arg : args) {
                        // For calls such as equals, a proxy argument is swapped for its handler,
                        // so comparing two proxies compares their handlers by identity. A null
                        // argument throws here, and the catch logs it and leaves args as passed.
                        if (Proxy.isProxyClass(arg.getClass())) {
                            arrayList.add(Proxy.getInvocationHandler(arg));
                        } else {
                            arrayList.add(arg);
                        }
                    }
                    args = arrayList.toArray();
                } catch (Throwable th) {
                    BridgeBase2.logError(StringFog.decrypt("", ""), StringFog.decrypt("", ""), th, true);
                }
            }
            target = this;
        } else {
            // A null result for a primitive return type makes the proxy throw NullPointerException
            // to its caller.
            return null;
        }
        // Exceptions thrown by the target arrive wrapped in InvocationTargetException, which this
        // method declares.
        return method.invoke(target, args);
    }
}
