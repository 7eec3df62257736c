/*
 * Result filter that checks a ReflectiveAccessor's field against the Class stored in value, using
 * one of three modes chosen by matchMode.
 */
package app.bridge;

public final class ClassMatchRule extends AbstractResultHandler {
    public final int matchMode;

    public ClassMatchRule(Class<?> value, int matchMode) {
        super();
        this.matchMode = matchMode;
        this.value = value;
    }

    @Override
    public final boolean accepts(CallResult result) {
        // Mode 0 needs the declared field type to equal value exactly. Mode 1 reads the field and
        // checks that its current value is an instance, so null never matches. Any other mode
        // accepts a declared type that is value or a subtype of it. Example: with value
        // Number.class, a field declared Integer fails mode 0 but passes the default mode.
        switch (matchMode) {
            case 0:
                Class<?> exactClass = ((ReflectiveAccessor) result).field.getType();
                return ((Class<?>) value).equals(exactClass);
            case 1:
                Object obj = ((ReflectiveAccessor) result).readValue();
                return ((Class<?>) value).isInstance(obj);
            default:
                Class<?> classFromType = ((ReflectiveAccessor) result).field.getType();
                return ((Class<?>) value).isAssignableFrom(classFromType);
        }
    }
}
