/*
 * Background task that reports an empty ArrayList to the parse task's callback as its result.
 */
package app.bridge;

import java.util.ArrayList;

public final class EmptyListTask extends ThreadedTask {
  public final ConfigParseTask task;

  public EmptyListTask(ConfigParseTask task) {
    this.task = task;
  }

  @Override
  public final void execute2() {
    this.task.callback.onResult(new ArrayList<>());
  }
}
