/*
 * A single adapter implements many unrelated callback interfaces. Each method that reads the
 * public target field casts it to the type it needs: a ContentInfo.Builder, a File, an
 * UploadBatch, a ScriptEvaluator, a ToolbarDelegate, a String, an int array, a HashMap of
 * migrations, a banner bidding object or a WebMessageListener. An instance therefore works only
 * with the methods matching what target holds, and any other method that casts it throws
 * ClassCastException. onPostMessage turns boundary messages, ports and reply proxies into app-side
 * types before calling the listener. The upload, auction and error callbacks hand follow-up work
 * to ThreadPool or a posted task rather than finishing it inline.
 */
package app.webkit;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.webkit.WebView;
import android.widget.FrameLayout;

import app.ads.AdsManager;
import app.bidding.BannerBidTask;
import app.bridge.AdCallback;
import app.bridge.AdLog;
import app.bridge.Action2;
import app.bridge.AttributeDecorator;
import app.bridge.CallbackNotifyTask;
import app.bridge.ConfigHolder3;
import app.bridge.ContextTask;
import app.bridge.EncodedPayload;
import app.bridge.EventTracker;
import app.bridge.ForwardTask;
import app.bridge.JsonItemWrapper;
import app.bridge.NamedAction;
import app.bridge.ReferenceTask;
import app.bridge.RequestHolder;
import app.bridge.ResultCallback;
import app.bridge.ScheduledAction;
import app.bridge.ScriptEvaluator;
import app.bridge.TaggedHolder;
import app.bridge.ThreadPool;
import app.bridge.UrlAppendTask;
import app.contentinfo.PlatformContentInfo;
import app.database.Migration;
import app.decor.ToolbarDelegate;
import app.graphics.InsetValues;
import app.json.BoundsJson;
import app.reflection.BoundaryReflection;
import app.requests.UploadBatch;
import app.res.ContextHelper;
import app.session.Session;
import app.session.SessionListener;
import app.ui.ViewHelper;
import app.view.ContentInfoBuilder;
import app.view.ContentInfoHelper;
import app.view.ContentInfoWrapper;
import app.view.InsetsBuilder;
import app.view.InsetsBuilder29;
import app.view.InsetsBuilder30;
import app.view.InsetsBuilderLegacy;
import app.view.InsetsDispatcher;
import app.view.InsetsImpl;
import app.view.InsetsListener;
import app.view.RootInsetsReader;
import app.view.ViewRegistry;
import app.view.WindowInsetsWrapper;
import app.webcompat.WebMessage;
import app.webcompat.WebMessageListener;
import app.widget.ViewUtils;

import com.doodlemobile.helper.bidding.BannerFacebookBiddingAds;
import com.facebook.biddingkit.auction.AuctionListener;
import com.facebook.biddingkit.gen.Bid;
import com.facebook.biddingkit.waterfall.Waterfall;
import com.facebook.biddingkit.waterfall.WaterfallEntry;
import com.ixvelor.mahjong.R;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface;
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;
import org.json.JSONArray;
import org.json.JSONObject;

public final class WebMessageListenerAdapter implements WebMessageListenerBoundaryInterface, ContentInfoBuilder, SessionListener, InsetsListener, AdCallback,
        ResultCallback, org.chromium.net.c_2, AuctionListener {
    public Object target;

    public WebMessageListenerAdapter(Object o) {
        this.target = o;
    }

    /**
     * Requires target to be a ContentInfo.Builder, as set by the (ClipData, int) constructor.
     */
    @Override
    public final void setLinkUri(Uri linkUri) {
        ContentInfoHelper.setLinkUri((ContentInfo.Builder)this.target, linkUri);
    }

    /**
     * Opens a new FileInputStream on the target File each call and returns its channel.
     * FileNotFoundException propagates when the file cannot be opened, and the caller must close
     * the channel.
     */
    @Override
    public final FileChannel b() throws FileNotFoundException {
        return new FileInputStream((File) this.target).getChannel();
    }

    /**
     * Builds the platform ContentInfo from the target builder and wraps it twice for app-side use.
     */
    @Override
    public final ContentInfoWrapper build() {
        return new ContentInfoWrapper(new PlatformContentInfo(((ContentInfo.Builder)this.target).build()));
    }

    /**
     * The response's offset is compared like an HTTP status and its buffer is used as the message.
     * For example, 204 takes the success branch, 403 notifies the tracker's callbacks, and 500 is
     * only logged. Every non-2xx code then schedules a ReferenceTask.
     */
    @Override
    public final void onReady(RequestHolder requestHolder) {
        ViewHelper response = requestHolder.config;
        int code = response.offset;
        String message = (String) response.buffer;
        if(code >= 200 && code <= 299) {
            String text = StringFog.decrypt("", "");
            AdLog.logDebugWithExtra(text, text, StringFog.decrypt("", ""), (JSONArray) ((UploadBatch)this.target).payload, true);
            // For each uploaded item, an UrlAppendTask pairing the tracker's action evaluator with
            // the item's payload holder is posted to the background handler.
            Iterator itemIterator = ((ArrayList)((UploadBatch)this.target).items).iterator();
            while(itemIterator.hasNext()) {
                JsonItemWrapper urlTask = (JsonItemWrapper)itemIterator.next();
                ScheduledAction evaluator = ((EventTracker)((UploadBatch)this.target).tracker).actionEvaluator;
                EncodedPayload urlTask1 = urlTask.holder;
                // Dereferences the evaluator so that a null one throws here, before any task is
                // posted.
                evaluator.getClass();
                TaggedHolder.getBackgroundHandler().post(new UrlAppendTask(evaluator, urlTask1));
            }
            // ForwardTask runs only after all per-item tasks have been posted.
            ThreadPool.execute(new ForwardTask(this, requestHolder));
        } else {
            if(code == 403) {
                EventTracker tracker = (EventTracker)((UploadBatch)this.target).tracker;
                // Holding the tracker's monitor keeps the callback iteration consistent with other
                // code synchronized on the tracker. Only iteration and task submission happen
                // under the lock.
                synchronized(tracker) {
                    Iterator callbackIterator = ((EventTracker)((UploadBatch)this.target).tracker).callbacks.iterator();
                    while(callbackIterator.hasNext()) {
                        ConfigHolder3 runnable = (ConfigHolder3)callbackIterator.next();
                        ThreadPool.execute(new CallbackNotifyTask(runnable));
                    }
                }
            } else {
                AdLog.logDebugAlways(StringFog.decrypt("", ""), StringFog.decrypt("", "") + code + " " + message);
            }

            ThreadPool.execute(new ReferenceTask(this));
        }
    }

    /**
     * Accepts only NamedAction or AttributeDecorator results from the evaluator. For any other
     * result, including null, the result is appended to the error report and the method throws
     * instead of returning.
     */
    @Override
    public final Object handleResponse(ArrayList arrayList) {
        ScriptEvaluator scriptEvaluator = (ScriptEvaluator) this.target;
        Action2 action = scriptEvaluator.evaluate(arrayList);
        if (action instanceof NamedAction) {
            return action;
        }
        else if(action instanceof AttributeDecorator) {
            return action;
        } else {
            scriptEvaluator.reportError(StringFog.decrypt("", "") + action);
            throw null;
        }
    }

    /**
     * Session changes are ignored.
     */
    @Override
    public final void onSessionChanged(Session session) {

    }

    /**
     * Lets the target ToolbarDelegate consume the top system inset when its status guard is
     * showing. It positions the action-mode view and guard, rebuilds the insets if the top value
     * changed, and dispatches them to the view. targetTop starts at the incoming top inset and is
     * cut to 0 only when a guard is shown outside overlay mode.
     */
    @Override
    public final WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets) {
        WindowInsetsWrapper result = insets;
        InsetsImpl insetsImpl = insets.impl;
        int targetTop = insetsImpl.systemInsets().top;

        ToolbarDelegate toolbar = (ToolbarDelegate) this.target;
        toolbar.getClass();
        int currentTop = insetsImpl.systemInsets().top;
        // Starts true and is cleared on every path where no guard should be visible.
        boolean hasGuard = true;

        // Margins can only be adjusted when the action-mode view has margin layout params;
        // otherwise no guard is shown.
        if (toolbar.actionModeView != null && (toolbar.actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) toolbar.actionModeView.getLayoutParams();
            boolean lpChanged = false;
            if (toolbar.actionModeView.isShown()) {
                // The two rects are allocated once and reused on later calls.
                if (toolbar.tempRect1 == null) {
                    toolbar.tempRect1 = new Rect();
                    toolbar.tempRect2 = new Rect();
                }
                Rect mTempRect1 = toolbar.tempRect1;
                Rect mTempRect2 = toolbar.tempRect2;
                // The rect is seeded with the raw system insets. If the reflected
                // computeFitSystemWindows method is absent or throws, it keeps those values.
                mTempRect1.set(insetsImpl.systemInsets().left, insetsImpl.systemInsets().top, insetsImpl.systemInsets().right, insetsImpl.systemInsets().bottom);
                ViewGroup parent = toolbar.contentRoot;
                Method method = ViewUtils.computeFitSystemWindowsMethod;
                if (method != null) {
                    try {
                        method.invoke(parent, mTempRect1, mTempRect2);
                    } catch (Exception e) {
                        Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e);
                    }
                }
                int top = mTempRect1.top;
                int l = mTempRect1.left;
                int r = mTempRect1.right;
                ViewGroup parent2 = toolbar.contentRoot;
                WeakHashMap weakHashMap = ViewRegistry.viewMap;
                WindowInsetsWrapper rootWindowInsets = RootInsetsReader.getRootInsets(parent2);
                // Guard side margins come from the root view's insets and fall back to 0 when none
                // are available.
                int guardLeft = rootWindowInsets == null ? 0 : rootWindowInsets.impl.systemInsets().left;
                int guardRight = rootWindowInsets == null ? 0 : rootWindowInsets.impl.systemInsets().right;
                // Marks a change only when a margin differs, so setLayoutParams and the layout it
                // requests are skipped when nothing moved.
                if (lp.topMargin != top || lp.leftMargin != l || lp.rightMargin != r) {
                    lpChanged = true;
                    lp.topMargin = top;
                    lp.leftMargin = l;
                    lp.rightMargin = r;
                }
                Context context = toolbar.context;
                // Creates the guard the first time a positive top appears. It starts GONE (8),
                // spans the full width (-1) with a height equal to the top margin, and uses
                // gravity 51, which is TOP (48) plus LEFT (3). Index -1 appends it to the content
                // root.
                if (top > 0 && toolbar.statusGuard == null) {
                    View view2 = new View(context);
                    toolbar.statusGuard = view2;
                    view2.setVisibility(8);
                    FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(-1, lp.topMargin, 51);
                    lp2.leftMargin = guardLeft;
                    lp2.rightMargin = guardRight;
                    toolbar.contentRoot.addView(toolbar.statusGuard, -1, lp2);
                } else {
                    View view3 = toolbar.statusGuard;
                    if (view3 != null) {
                        ViewGroup.MarginLayoutParams lp3 = (ViewGroup.MarginLayoutParams) view3.getLayoutParams();
                        int newHeight = lp.topMargin;
                        if (lp3.height != newHeight || lp3.leftMargin != guardLeft || lp3.rightMargin != guardRight) {
                            lp3.height = newHeight;
                            lp3.leftMargin = guardLeft;
                            lp3.rightMargin = guardRight;
                            toolbar.statusGuard.setLayoutParams(lp3);
                        }
                    }
                }
                View view4 = toolbar.statusGuard;
                if (view4 == null) {
                    hasGuard = false;
                }
                // The colour is chosen only while the guard is not yet VISIBLE (0). Flag 8192 is
                // the light-status-bar bit and selects the light colour.
                if (hasGuard && view4.getVisibility() != 0) {
                    View view5 = toolbar.statusGuard;
                    int guardColor;
                    if ((view5.getWindowSystemUiVisibility() & 8192) != 0) {
                        guardColor = ContextHelper.getColor(context, R.color.abc_decor_view_status_guard_light);
                    } else {
                        guardColor = ContextHelper.getColor(context, R.color.abc_decor_view_status_guard);
                    }
                    view5.setBackgroundColor(guardColor);
                }
                // For example, an incoming top of 63 with a shown guard outside overlay mode gives
                // targetTop 0, so the insets below are rebuilt with top 0.
                if (!toolbar.overlayMode && hasGuard) {
                    targetTop = 0;
                }
            } else if (lp.topMargin != 0) {
                lpChanged = true;
                lp.topMargin = 0;
                hasGuard = false;
            } else {
                hasGuard = false;
            }
            if (lpChanged) {
                toolbar.actionModeView.setLayoutParams(lp);
            }
        } else {
            hasGuard = false;
        }
        View view6 = toolbar.statusGuard;
        if (view6 != null) {
            // Visibility 0 is VISIBLE and 8 is GONE.
            int i4 = hasGuard ? 0 : 8;
            view6.setVisibility(i4);
        }
        // Rebuilds the insets only when the top value changed, keeping left, right and bottom as
        // they came in.
        if (currentTop != targetTop) {
            int newLeft = insetsImpl.systemInsets().left;
            int newRight = insetsImpl.systemInsets().right;
            int newBottom = insetsImpl.systemInsets().bottom;
            InsetsBuilder builder;
            // The builder is picked by API level: one for 30 and later, one for 29, and a legacy
            // one below that.
            if (Build.VERSION.SDK_INT >= 30) {
                builder = new InsetsBuilder30(insets);
            } else if (android.os.Build.VERSION.SDK_INT >= 29) {
                builder = new InsetsBuilder29(insets);
            } else {
                builder = new InsetsBuilderLegacy(insets);
            }
            builder.setSystemInsets(InsetValues.of(newLeft, targetTop, newRight, newBottom));
            result = builder.build();
        }

        WeakHashMap weakHashMap = ViewRegistry.viewMap;
        WindowInsets windowInsets = result.toWindowInsets();
        // When no platform WindowInsets can be produced, the wrapper is returned without
        // dispatching.
        if (windowInsets != null) {
            WindowInsets applyToView = InsetsDispatcher.dispatch(view, windowInsets);
            // If the view's handling changed the insets, the changed platform insets are wrapped
            // for this view and returned in place of result.
            if (!applyToView.equals(windowInsets)) {
                return WindowInsetsWrapper.wrap(applyToView, view);
            }
        }

        return result;
    }

    /**
     * Throws ClassCastException unless target holds a String.
     */
    @Override
    public final String g() {
        return (String) this.target;
    }

    /**
     * Declares the listener and array-buffer message features, matching the string (type 0) and
     * array-buffer (type 1) payloads onPostMessage accepts.
     */
    @Override
    public final String[] getSupportedFeatures() {
        return new String[]{"WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"};
    }

    /**
     * Ignores both arguments and runs a ContextTask for this adapter on the pool.
     */
    @Override
    public final void onError(RequestHolder requestHolder, String s) {
        ThreadPool.execute(new ContextTask(this));
    }


    /**
     * A null view gives all-zero bounds. Otherwise target must be an int array of at least two
     * elements, reused as the screen-location buffer and shared by every call on this instance. A
     * view at screen (10, 200) sized 300x50 yields (10, 200, 300, 50).
     */
    public final JSONObject getViewBounds(View view) {
        if (view == null) {
            return BoundsJson.create(0, 0, 0, 0);
        }
        int[] tmp = (int[]) this.target;
        int width = view.getWidth();
        int height = view.getHeight();
        view.getLocationOnScreen(tmp);
        return BoundsJson.create(tmp[0], tmp[1], width, height);
    }




    /**
     * target maps each start version to a TreeMap keyed by end version. For example, migrations
     * 1→2 and 1→3 both land under key 1, sorted by end version. A second migration with the same
     * start and end replaces the first after a warning, so the last one passed wins.
     */
    public void addMigrations(Migration... migrations) {
        for (Migration migration : migrations) {
            TreeMap migrationsForStartVersion = (TreeMap)((HashMap)target).get(migration.startVersion);
            if (migrationsForStartVersion == null) {
                migrationsForStartVersion = new TreeMap();
                ((HashMap)target).put(migration.startVersion, migrationsForStartVersion);
            }
            Migration existing = (Migration) migrationsForStartVersion.get(migration.endVersion);
            if (existing != null) {
                Log.w("ROOM", "Overriding migration " + existing + " with " + migration);
            }
            migrationsForStartVersion.put(migration.endVersion, migration);
        }
    }

    /**
     * The target bidding object is updated from the auction result. A null waterfall, or a pass
     * that finds no qualifying bid, ends with d set to 3. Any exception is printed and swallowed,
     * so the method never propagates failures.
     */
    @Override
    public void onAuctionCompleted(Waterfall waterfall) {
        BannerFacebookBiddingAds ads = (BannerFacebookBiddingAds) this.target;
        try {
            ExecutorService executor = AdsManager.executor;
            AdsManager.logDebug("BannerFacebookBiddingAds", "auctionDidCompleteWithWaterfall banner " + ads.c);
            if(waterfall == null) {
                ads.d = 3;
                return;
            }
            Iterator entryIterator = waterfall.entries().iterator();
            while(entryIterator.hasNext()) {
                WaterfallEntry entry = (WaterfallEntry) entryIterator.next();
                String name = entry.getEntryName();
                ExecutorService entryExecutor = AdsManager.executor;
                AdsManager.logDebug("BannerFacebookBiddingAds", "banner bidding result item:" + name + " banner " + ads.c);
                Bid bid = entry.getBid();
                // Only an entry with a bid and the expected bidder name is considered. Its entry
                // is stored in g even when the price later proves too low.
                if(bid != null && "FACEBOOK_BIDDER".equals(name)) {
                    ads.g = entry;
                    float scale = (float)bid.getPrice() / 100.0F;
                    AdsManager.logDebug("BannerFacebookBiddingAds", " bidding result facebook price:" + bid.getPrice() + " banner " + ads.c);
                    ads.k.getClass();
                    // The price is divided by 100, so 150 gives 1.5 and schedules a BannerBidTask
                    // on m, while 80 gives 0.8 and the loop moves on. When the price passes but
                    // c() is true or j is null, the method returns without setting d.
                    if(scale > 1.0F) {
                        if(ads.c() || ads.j == null) {
                            return;
                        }
                        ads.m.post(new BannerBidTask(ads, bid));
                        return;
                    }
                }
            }
            ads.d = 3;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts a boundary message into a WebMessage and hands it, with a reply proxy, to the
     * target WebMessageListener.
     */
    @Override
    public final void onPostMessage(WebView webView, InvocationHandler messageHandler, Uri uri, boolean isMainFrame, InvocationHandler replyProxyHandler) {
        WebMessageBoundaryInterface wmbi = (WebMessageBoundaryInterface)BoundaryReflection.castTo(WebMessageBoundaryInterface.class, messageHandler);

        InvocationHandler[] ports = wmbi.getPorts();
        // Each boundary port handler is cast and wrapped in a TaggedHolder tagged 12, one slot per
        // port; an empty port array gives an empty array.
        TaggedHolder[] portAdapters = new TaggedHolder[ports.length];

        for(int i = 0; i < ports.length; ++i) {
            InvocationHandler port = ports[i];
            TaggedHolder webMessagePortAdapter = new TaggedHolder(12);
            webMessagePortAdapter.target = (WebMessagePortBoundaryInterface)BoundaryReflection.castTo(WebMessagePortBoundaryInterface.class, port);
            portAdapters[i] = webMessagePortAdapter;
        }

        WebMessage boundaryMessage;
        // With payload support, type 0 becomes a string message, type 1 becomes a byte-array
        // message, and any other type yields null. Without payload support, only the legacy string
        // data is read.
        if (ActionListener.messagePayloadFeature.isEnabled()) {
            WebMessagePayloadBoundaryInterface of = (WebMessagePayloadBoundaryInterface)BoundaryReflection.castTo(WebMessagePayloadBoundaryInterface.class, wmbi.getMessagePayload());
            switch(of.getType()) {
                case 0:
                    String s = of.getAsString();
                    boundaryMessage = new WebMessage(s);
                    break;
                case 1:
                    byte[] b = of.getAsArrayBuffer();
                    boundaryMessage = new WebMessage(b);
                    break;
                default:
                    boundaryMessage = null;
            }
        } else {
            String data = wmbi.getData();
            boundaryMessage = new WebMessage(data);
        }

        // Messages of an unrecognised payload type are dropped without calling the listener.
        if (boundaryMessage != null) {
            IsomorphicObjectBoundaryInterface replyProxyBoundary = (JsReplyProxyBoundaryInterface)BoundaryReflection.castTo(JsReplyProxyBoundaryInterface.class, replyProxyHandler);
            // getOrCreatePeer returns the peer already attached to this reply-proxy boundary
            // object, creating it through the given factory on first use. The result must be a
            // JsReplyProxyAdapter.
            JsReplyProxyAdapter replyProxy = (JsReplyProxyAdapter)replyProxyBoundary.getOrCreatePeer(new com.google.firebase.installations.b_2(replyProxyBoundary, 1));
            ((WebMessageListener)this.target).onPostMessage(webView, boundaryMessage, uri, isMainFrame, replyProxy);
        }
    }


    /**
     * target becomes the builder returned by ContentInfoHelper.newBuilder for this clip and int.
     * setLinkUri, setExtras, setFlags and build cast it back.
     */
    public WebMessageListenerAdapter(ClipData clipData, int i) {
        this.target = ContentInfoHelper.newBuilder(clipData, i);
    }

    /**
     * Leaves target null; it is public and can be assigned afterwards.
     */
    public WebMessageListenerAdapter() {
    }

    /**
     * Forwards the extras to the target ContentInfo.Builder.
     */
    @Override
    public final void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder)this.target, bundle);
    }

    /**
     * Forwards the flag value unchanged to the target ContentInfo.Builder.
     */
    @Override
    public final void setFlags(int i) {
        ContentInfoHelper.setFlags((ContentInfo.Builder)this.target, i);
    }

}
