/*
 * Reads listeners from Views and wraps MediaPlayer listeners by reflection on non-public fields
 * named by the tag constants. getViewHolder reads an object from a View field; the touch and click
 * getters then read listener fields from that object. The wrap methods replace a player's current
 * listener with a wrapper holding both the old listener and the callback. Lookups that fail yield
 * null, or are logged and leave the player unchanged.
 */
package app.bridge;

import android.media.MediaPlayer;
import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Field;

public abstract class ViewListenerReflector {

    public static Class classRef;
    /**
     * Field lookups are cached lazily in these statics, guarded by a lock on
     * StringConstants.class.
     */
    public static Field listenerInfoField;
    public static Field clickField;
    public static Object holder;
    public static Field touchField;
    public static Field viewField;

    public static View.OnTouchListener getTouchListener(View view) {
        try {
            Object viewHolder = getViewHolder(view);
            if (viewHolder != null) {
                Class aClass = viewHolder.getClass();
                synchronized (StringConstants.class) {
                    // The field is found from the runtime class of the first holder seen and
                    // reused afterwards. A failed lookup leaves it null, so the next call retries,
                    // and this call's get throws and returns null.
                    touchField = (touchField != null) ? touchField : findField(aClass, tagC);
                }
                return (View.OnTouchListener) touchField.get(viewHolder);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static View.OnClickListener getClickListener(View view) {
        try {
            Object v = getViewHolder(view);
            if (v != null) {
                Class cls = v.getClass();
                synchronized (StringConstants.class) {
                    clickField = (clickField != null) ? clickField : findField(cls, tagB);
                }
                return (View.OnClickListener) clickField.get(v);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    public static Object getViewHolder(View view) {
        try {
            synchronized (StringConstants.class) {
                listenerInfoField = (listenerInfoField != null) ? listenerInfoField : findField(View.class, tagE);
            }
            return listenerInfoField.get(view);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, not inherited ones.
     * setAccessible allows reading non-public fields.
     */
    public static Field findField(Class clazz, String tag) {
        try {
            Field field = clazz.getDeclaredField(tag);
            field.setAccessible(true);
            return field;
        } catch (Exception e) {
            BridgeBase2.logException(tagA, StringFog.decrypt("", ""), e, false);
            return null;
        }
    }

    public static void wrapSeekCompleteListener(MediaPlayer player, MediaPlayerListener2 callback) {
        try {
            // Unlike the View lookups, the MediaPlayer fields are looked up again on every call.
            Field field = findField(MediaPlayer.class, tagJ);
            MediaPlayer.OnSeekCompleteListener listener =
                    (MediaPlayer.OnSeekCompleteListener) field.get(player);
            // The type check stops a second call from wrapping a wrapper. A null current listener
            // is still wrapped.
            if (!(listener instanceof SeekCompleteWrapper)) {
                field.set(player, new SeekCompleteWrapper(listener, callback));
            }
        } catch (Exception e) {
            BridgeBase2.logException(tagA, StringFog.decrypt("", ""), e, false);
        }
    }

    public static final String tagA = StringFog.decrypt("", "");
    public static final String tagB = StringFog.decrypt("", "");
    public static final String tagC = StringFog.decrypt("", "");
    public static final String tagD = StringFog.decrypt("", "");
    public static final String tagE = StringFog.decrypt("", "");
    public static final String tagF = StringFog.decrypt("", "");
    /**
     * These tags are assigned in the static block, which runs after the initializers of tagA to
     * tagF above.
     */
    public static final String tagG;
    public static final String tagH;
    public static final String tagI;
    public static final String tagJ;
    public static final String tagK;

    static {
        StringFog.decrypt("", "");
        tagG = StringFog.decrypt("", "");
        tagH = StringFog.decrypt("", "");
        tagI = StringFog.decrypt("", "");
        tagJ = StringFog.decrypt("", "");
        tagK = StringFog.decrypt("", "");
    }

    public static void wrapCompletionListener(MediaPlayer player, MediaPlayerListener callback) {
        try {
            Field field = findField(MediaPlayer.class, tagH);
            MediaPlayer.OnCompletionListener listener =
                    (MediaPlayer.OnCompletionListener) field.get(player);
            // The completion listener is wrapped the same way, skipping a listener that is already
            // a CompletionListenerWrapper.
            if (!(listener instanceof CompletionListenerWrapper)) {
                field.set(player, new CompletionListenerWrapper(listener, callback));
            }
        } catch (Exception e) {
            BridgeBase2.logException(tagA, StringFog.decrypt("", ""), e, false);
        }
    }

    public static void wrapPreparedListener(MediaPlayer player, MediaPlayerListener3 callback) {
        try {
            Field field = findField(MediaPlayer.class, tagI);
            MediaPlayer.OnPreparedListener listener =
                    (MediaPlayer.OnPreparedListener) field.get(player);
            // The prepared listener is wrapped by a MediaPlayerTarget, which is also the type
            // checked to avoid wrapping twice.
            if (!(listener instanceof MediaPlayerTarget)) {
                field.set(player, new MediaPlayerTarget(listener, callback));
            }
        } catch (Exception e) {
            BridgeBase2.logException(tagA, StringFog.decrypt("", ""), e, false);
        }
    }

    public static void wrapInfoListener(MediaPlayer player, MediaErrorListener callback) {
        try {
            Field field = findField(MediaPlayer.class, tagG);
            MediaPlayer.OnInfoListener listener = (MediaPlayer.OnInfoListener) field.get(player);
            // The info listener is wrapped by a MediaInfoListener, which is also the type checked
            // to avoid wrapping twice.
            if (!(listener instanceof MediaInfoListener)) {
                field.set(player, new MediaInfoListener(listener, callback));
            }
        } catch (Exception e) {
            BridgeBase2.logException(tagA, StringFog.decrypt("", ""), e, false);
        }
    }
}
