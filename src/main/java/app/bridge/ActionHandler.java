/*
 * Callback contract for bridge actions: takes a raw argument list plus a message context and
 * returns a result, which may be null.
 */
package app.bridge;

import java.util.ArrayList;

import app.webkit.WebMessageListenerAdapter;

public interface ActionHandler {
    Object invoke(ArrayList args, WebMessageListenerAdapter context);
}
