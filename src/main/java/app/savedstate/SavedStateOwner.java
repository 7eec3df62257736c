/*
 * Declares a lifecycle owner that also hands out a HandlerHost registry.
 */
package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateOwner extends LifecycleOwner {
   HandlerHost getSavedStateRegistry();
}
