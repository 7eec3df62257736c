/*
 * Runs one of three deferred actions chosen by kind, reading the four Object fields differently in
 * each. Kind 0 hands web views to a tracker and dispatches a JSON object against the first view.
 * Kind 1 closes an optional sub menu, then triggers an enabled item that has one. Any other kind
 * stores a job's progress in the work database and settles a future.
 */
package app.bridge;

import android.webkit.WebView;

import androidx.work.Logger;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkDatabase_Impl;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

import app.adapter.EntityInserter;
import app.dao.ProgressDao;
import app.futures.ResultFuture;
import app.menu.CascadingPopup;
import app.menu.MenuEntry;
import app.menu.MenuModel;
import app.menu.PopupEntry;
import app.model.ProgressRecord;
import app.model.WorkSpecRecord;
import app.store.StoreDatabase;
import app.work.WorkProgressUpdater;

public final class DispatchRunnable implements Runnable {
    /**
     * Any value other than 0 or 1, negatives included, selects the progress update.
     */
    public final int kind;
    public final Object target;
    public final Object key;
    public final Object payload;
    public final Object extra;

    /**
     * Callers must pass objects whose types match the casts of the branch that kind selects, or
     * run throws ClassCastException.
     */
    public DispatchRunnable(Object target, Object key, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.key = key;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        Object target = this.target;
        Object payload = this.payload;
        Object key = this.key;
        Object extra = this.extra;

        switch (kind) {
            case 0 -> {
                AbstractWebViewTracker tracker = (AbstractWebViewTracker) target;
                ArrayList<WebView> views = (ArrayList<WebView>) payload;
                Object taskId = key;

                // Views are attached before the dispatch, so an empty list throws at get(0) after
                // attachViews has already run.
                tracker.attachViews(taskId, views);
                WebView root = views.get(0);
                AbstractWebViewTracker.dispatchSuper(tracker, (JSONObject) extra, root, taskId);
            }
            case 1 -> {
                PopupEntry subMenu = (PopupEntry) key;

                // A null key skips the closing step and goes straight to the item check.
                if (subMenu != null) {
                    ContentHolder holder = (ContentHolder) target;
                    // the flag is raised only while the sub menu closes
                    ((CascadingPopup) holder.target).closing = true;
                    subMenu.menu.close(false);
                    ((CascadingPopup) holder.target).closing = false;
                }
                MenuEntry item = (MenuEntry) payload;
                if (item.isEnabled() && item.hasSubMenu()) {
                    MenuModel host = (MenuModel) extra;
                    host.performItemAction(item, null, 4);
                }
            }
            default -> {
                ResultFuture future = (ResultFuture) extra;
                UUID jobUuid = (UUID) key;

                String jobIdStr = jobUuid.toString();
                Logger logger = Logger.c();
                String TAG = WorkProgressUpdater.TAG;
                androidx.work.i_2 work = (androidx.work.i_2) payload;
                logger.a(TAG, "Updating progress for " + jobUuid + " (" + work + ")");
                WorkProgressUpdater updater = (WorkProgressUpdater) target;
                StoreDatabase database = updater.workDatabase;
                WorkDatabase workDatabase = updater.workDatabase;
                // c() runs before the try, l() runs only on the success path after the future
                // completes, and i() runs on every path.
                database.c();
                try {
                    WorkSpecRecord spec = workDatabase.s().findById(jobIdStr);
                    // A missing spec throws here; the catch below logs it and fails the future
                    // with it.
                    if (spec == null) {
                        throw new IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.");
                    } else if (spec.state == 2) {
                        ProgressRecord progress = new ProgressRecord(jobIdStr, work);
                        ProgressDao progressDao = workDatabase.r();
                        StoreDatabase pdb = (WorkDatabase_Impl) progressDao.database;
                        // The DAO's database gets its own bracketing around the insert: l() runs
                        // only if insert returns, and i() always runs.
                        pdb.b();
                        pdb.c();
                        try {
                            ((EntityInserter) progressDao.insertAdapter).insert(progress);
                            pdb.l();
                        } finally {
                            pdb.i();
                        }
                    } else {
                        Logger.c().f(TAG, "Ignoring setProgressAsync(...). WorkSpec (" + jobIdStr + ") is not in a RUNNING state.");
                    }
                    future.complete(null);
                    workDatabase.l();
                } catch (Throwable throwable) {
                    Logger.c().b(WorkProgressUpdater.TAG, "Error updating Worker progress", throwable);
                    future.fail(throwable);
                } finally {
                    workDatabase.i();
                }
            }
        }
    }
}
