/*
 * Creates a Typeface by reflectively calling the Typeface method createFromFamiliesWithDefault,
 * using familyClass and createMethod held by the base class.
 */
package app.typeface;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectTypefaceLoader extends TypefaceLoaderBase {

    /**
     * Wraps data in a one-element array of familyClass, so data must be an instance of that class
     * or Array.set throws IllegalArgumentException; reflection failures are rethrown as
     * RuntimeException.
     */
    @Override
    public final Typeface createTypeface(Object data) {
        try {
            int size = 1;
            Object arg = Array.newInstance(familyClass, size);
            Array.set(arg, 0, data);
            return (Typeface) createMethod.invoke(null, arg, "sans-serif", -1, -1);
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The parameter type is the array class of familyClass, taken from a throwaway one-element
     * array; setAccessible lets the declared method be called whatever its access level.
     */
    @Override
    public final Method findCreateMethod(Class familyClass) throws NoSuchMethodException {
        Class typefaceClass = Typeface.class;

        int size = 1;
        Class objects = Array.newInstance(familyClass, size).getClass();

        Method createMethod = typefaceClass.getDeclaredMethod("createFromFamiliesWithDefault", new Class[]{objects, String.class, Integer.TYPE, Integer.TYPE});
        createMethod.setAccessible(true);
        return createMethod;
    }
}
