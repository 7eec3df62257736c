/*
 * Callback contract that turns a string key, an argument list, a JS callback and a scope into a
 * value.
 */
package app.bridge;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public interface ArgResolver {
    Object resolve(SessionHandler sessionHandler, String str, ArrayList<Object> arrayList, WebMessageListenerAdapter jsCallback, Scope scope);
}
