/*
 * HashMap that reports each String to DTBFetchManager entry, through the EventDispatcher with its
 * message context, before storing it. Through Executable it exposes itself as its value.
 */
package app.bridge;

import com.amazon.device.ads.DTBFetchManager;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.HashMap;

import app.webkit.WebMessageListenerAdapter;

public final class ObservedHashMap extends HashMap implements Executable {

    public final WebMessageListenerAdapter config;
    public final EventDispatcher owner;

    public ObservedHashMap(EventDispatcher eventDispatcher, HashMap hashMap, WebMessageListenerAdapter webMessageListenerAdapter) {
        super(hashMap);
        this.owner = eventDispatcher;
        this.config = webMessageListenerAdapter;
    }

    @Override
    public final Object get() {
        return this;
    }

    /**
     * The key must be a String and the value a DTBFetchManager, or the casts throw before anything
     * is dispatched or stored. The event is dispatched before the entry is stored, and the
     * previous value for the key, or null, is returned.
     */
    @Override
    public final Object put(Object key, Object value) {
        String name = (String) key;
        DTBFetchManager manager = (DTBFetchManager) value;
        String event = StringFog.decrypt("", "");
        Object[] args = new Object[]{name, manager};
        this.owner.dispatch(this, this.config, event, args);
        return (DTBFetchManager) super.put(name, manager);
    }
}
