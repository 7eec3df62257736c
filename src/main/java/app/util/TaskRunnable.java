/*
 * Runnable that performs one of thirteen unrelated jobs, chosen by type: 0 through 11 each have a
 * case, and every other value goes to the default case. The subject and argument fields hold that
 * job's two operands, and each case casts them to the types it needs. The jobs include applying a
 * typeface, resuming a continuation from a ListenableFuture, opening a popup, scheduling work,
 * draining a task queue, notifying constraint listeners, lifecycle cleanup, a reflective activity
 * stop and completing a constraint-tracking worker. Type 6 reuses one instance across many tasks
 * by replacing subject with each task it polls.
 */
package app.util;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;

import androidx.work.Logger;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import androidx.work.p_2;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.google.common.util.concurrent.ListenableFuture;

import screen.BaseScreen;

import coroutine.Completion;
import coroutine.CancellableContinuation;
import coroutine.BaseFeature;

import app.bridge.OmidBridge;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import text.AdScheduler;

import app.assets.UiAssets;
import constraints.ConstraintListener;
import app.dialog.PopupGroup;
import dispatch.Dispatching;
import dispatch.LimitedQueue;
import executor.WorkHandle;
import lifecycle.LifecycleWatcher;
import lifecycle.Recreator;
import model.WorkItem;
import results.Outcome;
import results.Outcomes;
import scheduling.DelayedScheduler;
import app.game.SoundManager;
import trackers.ConstraintTracker;

public final class TaskRunnable implements Runnable {
    public final int type;
    /**
     * Not final because drainQueue replaces it with each task it polls.
     */
    public Object subject;
    public final Object argument;

    public TaskRunnable(int type, Object handlerThreadExecutor, Object runnables) {
        this.type = type;
        this.subject = handlerThreadExecutor;
        this.argument = runnables;
    }

    /**
     * Stores its operands the other way round from the first constructor: target goes into
     * argument and handler into subject.
     */
    public TaskRunnable(Object target, int type, Object handler, boolean whichAreDeferred) {
        this.type = type;
        this.argument = target;
        this.subject = handler;
    }

    // Runs queued tasks; after 16 of them the worker is handed back to the dispatcher if it asks for it
    private void drainQueue() {
        try {
            // The counter is never reset, so once 16 more tasks have been polled, every later task
            // triggers the yield check. For example, the initial task plus 16 polled ones run
            // before the first check.
            int iterations = 0;

            while (true) {
                try {
                    Runnable runnable = (Runnable) this.subject;
                    runnable.run();
                } catch (Throwable e2) {
                    EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
                    BaseFeature.handleException(context, e2);
                }

                LimitedQueue queue = (LimitedQueue) this.argument;
                Runnable nextTask = queue.pollTask();
                if (nextTask == null) {
                    return;
                }

                this.subject = nextTask;
                iterations++;

                if (iterations >= 16) {
                    LimitedQueue queueForCheck = (LimitedQueue) this.argument;
                    if (Dispatching.isDispatchNeeded(queueForCheck.dispatcher, queueForCheck)) {
                        LimitedQueue requeue = (LimitedQueue) this.argument;
                        Dispatching.dispatch(requeue.dispatcher, requeue, this);
                        return;
                    }
                }
            }
        } catch (Throwable err) {
            LimitedQueue queue = (LimitedQueue) this.argument;
            synchronized (queue.lock) {
                LimitedQueue.RUNNING_WORKERS.decrementAndGet(queue);
            }
            throw err;
        }
    }

    @Override
    public void run() {
        switch (this.type) {
            case 0: {
                // Does nothing when the bridge holds no scheduler.
                OmidBridge bridge = (OmidBridge) this.subject;
                AdScheduler scheduler = (AdScheduler) bridge.payload;
                if (scheduler != null) {
                    scheduler.applyTypeface((Typeface) this.argument);
                }
                break;
            }

            case 1: {
                ActorLayout actorLayout = (ActorLayout) this.subject;
                Object data = this.argument;
                actorLayout.accept(data);
                break;
            }

            case 2: {
                CancellableContinuation continuation = (CancellableContinuation) this.subject;

                // future.get() blocks until the future completes. An ExecutionException wraps the
                // real failure, so its cause is passed on. Cancellation cancels the continuation
                // instead of resuming it with a failure.
                try {
                    ListenableFuture future = (ListenableFuture) this.argument;
                    Object result = future.get();
                    Outcome.Companion resultTry = Outcome.COMPANION;
                    continuation.resumeWith(result);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        cause = e;
                    }

                    if (e instanceof CancellationException) {
                        continuation.cancel(cause);
                    } else {
                        Outcome.Companion failureTry = Outcome.COMPANION;
                        Object failureResult = Outcomes.createFailure(cause);
                        continuation.resumeWith(failureResult);
                    }
                }
                break;
            }

            case 3: {
                BaseScreen screen = (BaseScreen) this.argument;
                PopupGroup popup = (PopupGroup) this.subject;
                Array openDialogs = screen.popups;

                // The popup joins the screen's list and is raised above its siblings before the
                // overlay is placed relative to it.
                openDialogs.add(popup);
                popup.toFront();

                // Adds the entrance animation only to an idle popup, so calling this again doesn't
                // stack animations. Touch is off while the popup jumps to alpha 0 and scale 0.7,
                // fades in over 0.1 s and scales to 1 over 0.2 s; then touch is turned back on.
                if (popup.getActions().size == 0) {
                    popup.addAction(Actions.sequence(
                            Actions.touchable(Touchable.disabled),
                            Actions.parallel(Actions.alpha(0f), Actions.scaleTo(0.7f, 0.7f)),
                            Actions.visible(true),
                            Actions.parallel(Actions.fadeIn(0.1f), Actions.scaleTo(1f, 1f, 0.2f)),
                            Actions.touchable(Touchable.enabled)
                    ));
                }

                // The overlay goes one z-index below the top popup, so it sits between that popup
                // and everything beneath it; a top popup at 5 puts the overlay at 4.
                if (screen.popups.size > 0) {
                    Actor topPopup = (PopupGroup) screen.popups.peek();
                    int topIndex = topPopup.getZIndex();
                    screen.overlay.setZIndex(topIndex - 1);
                }

                Sound sound = (Sound) UiAssets.POPUP_OPEN.audio.asset;
                SoundManager.INSTANCE.playSound(sound);
                break;
            }

            case 4: {
                CancellableContinuation onCancel = (CancellableContinuation) this.argument;

                Completion completion = (Completion) this.subject;
                Unit unit = Unit.INSTANCE;

                // Resumes the continuation directly on this thread with Unit, without handing it
                // to a dispatcher.
                onCancel.resumeUndispatched(completion, unit);
                break;
            }

            case 5: {
                Logger workManagerState = Logger.get();
                String logTag = DelayedScheduler.TAG;
                WorkItem typedToken = (WorkItem) this.subject;
                String message = Utils.concat2("Scheduling work ", typedToken.id);
                // Logs the work item's id before handing the item to the scheduler.
                workManagerState.a(logTag, message);

                DelayedScheduler token = (DelayedScheduler) this.argument;
                token.scheduler.schedule(typedToken);
                break;
            }

            case 6: {
                drainQueue();
                break;
            }

            case 7: {
                // The tracker's state is read for every listener, stored as that listener's
                // current value, and then passed to its callback.
                for (ConstraintListener listener : (ArrayList<ConstraintListener>) this.subject) {
                    ConstraintTracker node = (ConstraintTracker) this.argument;
                    Object changedData = listener.currentValue = node.state;
                    listener.notifyChanged(listener.callback, changedData);
                }
                break;
            }

            case 8: {
                // Stores argument as the watcher's token.
                LifecycleWatcher expander = (LifecycleWatcher) this.subject;
                expander.token = this.argument;
                break;
            }

            case 9: {
                LifecycleWatcher expander = (LifecycleWatcher) this.argument;
                Application application = (Application) this.subject;
                // Removes the watcher from the application's lifecycle callbacks.
                application.unregisterActivityLifecycleCallbacks(expander);
                break;
            }

            case 10: {
                try {
                    // Uses the reason-taking performStop variant when it was found, adding a fixed
                    // reason string; otherwise calls the shorter form. Both pass subject as the
                    // target, argument, and false.
                    Method performStop = Recreator.performStopWithReason;
                    if (performStop != null) {
                        performStop.invoke(this.subject, this.argument, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        Recreator.performStop.invoke(this.subject, this.argument, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // A plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other runtime exceptions are dropped silently, and any other
                    // Throwable is logged.
                    if (e.getClass() == RuntimeException.class && e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                        throw e;
                    }
                } catch (Throwable e) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e);
                }
                break;
            }

            case 11: {
                WorkHandle confirmHandle = (WorkHandle) this.subject;
                try {
                    Runnable callbackRunnable = (Runnable) this.argument;
                    callbackRunnable.run();
                } finally {
                    confirmHandle.scheduleNext();
                }
                break;
            }

            default: {
                ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.argument;
                // Under the lock in worker.b, the flag c decides the call: when it is set, a new
                // p_2 goes to d.i; otherwise the future held in subject goes to d.k.
                synchronized (worker.b) {
                    if (((ConstraintTrackingWorker) this.argument).c) {
                        ConstraintTrackingWorker worker2 = (ConstraintTrackingWorker) this.argument;
                        p_2 result = new p_2();
                        worker2.d.i(result);
                    } else {
                        ConstraintTrackingWorker worker3 = (ConstraintTrackingWorker) this.argument;
                        ListenableFuture future = (ListenableFuture) this.subject;
                        worker3.d.k(future);
                    }
                }
                break;
            }
        }
    }
}
