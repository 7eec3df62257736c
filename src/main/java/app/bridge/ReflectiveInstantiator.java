/*
 * Creates an object of a given class by reflection. The argument list holds the class, then an
 * optional list of constructor arguments (empty when absent), then an optional list of parameter
 * types. With types, the exact public constructor is used; without them, the first public
 * constructor whose arity and argument types match is chosen.
 */
package app.bridge;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

public final class ReflectiveInstantiator extends BridgeBase2 {
    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public static Object newInstance2(SessionHandler session, ArrayList args) {
        List params = null;
        Class clazz = (Class) argument(args, 0, Class.class);
        List values = new ArrayList();
        if (args.size() > 1) {
            values = (List) argument(args, 1, List.class);
        }
        if (args.size() > 2) {
            params = (List) argument(args, 2, List.class);
        }
        try {
            if (params == null) {
                String unused = ReflectionUtils.TAG;
                // getConstructors lists public constructors only, in no fixed order, so with
                // several compatible overloads the one picked can vary.
                Constructor[] constructors = clazz.getConstructors();
                Constructor chosen = null;
                for (Constructor c : constructors) {
                    // Example: for values [1, "a"] only two-parameter constructors are checked,
                    // and ReflectionUtils.matches decides whether their types accept those values.
                    if (c.getParameterTypes().length == values.size()) {
                        Class[] parameterTypes = c.getParameterTypes();
                        if (ReflectionUtils.matches(parameterTypes, values)) {
                            chosen = c;
                            break;
                        }
                    }
                }
                // When no constructor matches, chosen is null and the resulting exception is
                // reported by the catch below.
                return chosen.newInstance(values.toArray());
            }
            Class[] parameterTypes2 = new Class[params.size()];
            params.toArray(parameterTypes2);
            String unused2 = ReflectionUtils.TAG;
            return clazz.getConstructor(parameterTypes2).newInstance(values.toArray());
        } catch (Exception e) {
            // The message lists the class name, the values and, when given, the parameter types.
            String simpleName = new StringBuilder().append(StringFog.decrypt("", "")).append(clazz.getName()).append(StringFog.decrypt("", "")).append(values).append(params != null ? StringFog.decrypt("", "") + params : "").toString();
            throw new TraceableException(session, session.scope, simpleName, e);
        }
    }

    public ReflectiveInstantiator(int i) {
        super(i);
    }
}
