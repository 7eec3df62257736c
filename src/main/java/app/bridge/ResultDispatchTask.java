/*
 * Background task that calls the owner's script handler with the dispatcher scope, its root scope,
 * the owner's context and the collected results.
 */
package app.bridge;

import java.util.ArrayList;

public final class ResultDispatchTask extends ThreadedTask {
  public final LayoutChangeListener2 owner;
  public final ArrayList results;

  public ResultDispatchTask(LayoutChangeListener2 owner, ArrayList results) {
    this.owner = owner;
    this.results = results;
  }

  @Override
  public final void execute2() {
    LayoutChangeListener2 owner = this.owner;
    ScriptFunction handler = owner.handler;
    // getClass fails fast with NullPointerException if no handler is set.
    handler.getClass();
    Scope dispatcher = owner.dispatcher;
    Scope root = dispatcher.root;
    ArrayList results = this.results;
    handler.invokeWithScope(dispatcher, root, owner.context, results);
  }
}
