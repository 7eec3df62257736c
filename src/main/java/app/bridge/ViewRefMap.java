/*
 * A WeakHashMap from views to weak references that reports each put to owner, along with the
 * context adapter and the arguments, before storing it. get returns the map itself as the supplied
 * value.
 */
package app.bridge;

import android.view.View;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import app.webkit.WebMessageListenerAdapter;

public final class ViewRefMap extends WeakHashMap implements Supplier {
    public final WebMessageListenerAdapter context;
    public final CallInterceptor owner;

    @Override
    public final Object get() {
        return this;
    }

    public ViewRefMap(CallInterceptor owner, WeakHashMap map, WebMessageListenerAdapter context) {
        super(map);
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final Object put(Object key, Object value) {
        // Keys must be Views and values WeakReferences; anything else throws ClassCastException
        // before owner hears of the call.
        View view = (View)key;
        WeakReference reference = (WeakReference)value;
        String method = StringFog.decrypt("", "");
        Object[] args = new Object[]{view, reference};
        // The copy of the source map runs in the super constructor, before owner is set.
        if (this.owner != null) {
            this.owner.onCall(this, this.context, method, args);
        }
        return (WeakReference)super.put(view, reference);
    }
}
