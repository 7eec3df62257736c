/*
 * A two-slot holder whose `target` and `helper` fields mean different things depending on the
 * constructor, and whose instance methods cast those slots back to the types that constructor
 * stored. The constructors attach emoji handling to an `EditText`, pair a work database with a
 * preference DAO, pair an action-mode callback wrapper with a second object, or hold a context
 * with a review manager. The largest part is a reflective reference search. `findReferencePath`
 * first replays a field path cached in the helper map. If that fails, it runs a depth-first walk:
 * `scanFields` lists an object's fields and `searchReferences` descends into values, weak
 * references and containers until the `ReferenceMatcher` accepts an accessor. The walk records its
 * field chain in a `PathTracker`, so a successful path can be cached and replayed by
 * `resolveFieldPath`.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Pattern;

public final class AdEventHelper {
    /**
     * Shared search instance, created on demand by `getInstance` and cleared by `resetInstance`;
     * both lock on the class.
     */
    public static AdEventHelper instance;

    /**
     * Each instance method casts this slot to the type one specific constructor stores, so calling
     * it on an instance built another way throws `ClassCastException`.
     */
    public final Object target;
    public final Object helper;

    public AdEventHelper(EditText view) {
        this.target = view;
        this.helper = new emoji.EmojiTextWatcher(view);
        view.addTextChangedListener((TextWatcher) this.helper);

        // Lazily create the shared editable factory; the watcher class lookup is optional.
        if (emoji.EmojiEditableFactory.sInstance == null) {
            // The second null check inside the lock stops two threads that both passed the outer
            // check from each creating a factory.
            synchronized (emoji.EmojiEditableFactory.INSTANCE_LOCK) {
                if (emoji.EmojiEditableFactory.sInstance == null) {
                    emoji.EmojiEditableFactory factory = new emoji.EmojiEditableFactory();
                    try {
                        // Loads the class without running its static initializer; a failed lookup
                        // leaves `sWatcherClass` unset but the factory is still published.
                        emoji.EmojiEditableFactory.sWatcherClass = Class.forName("android.text.DynamicLayout$ChangeWatcher", false,
                                emoji.EmojiEditableFactory.class.getClassLoader());
                    } catch (Throwable ignored) {
                    }
                    emoji.EmojiEditableFactory.sInstance = factory;
                }
            }
        }
        // Every wrapped view gets the same shared factory instance.
        view.setEditableFactory(emoji.EmojiEditableFactory.sInstance);
    }

    /**
     * `getLongPreference` and `saveInTransaction` rely on this pairing of database target and
     * `PreferenceDao` helper.
     */
    public AdEventHelper(WorkDatabase_Impl workDatabase) {
        this.target = workDatabase;
        this.helper = new dao.PreferenceDao(workDatabase, 2);
    }

    /**
     * The session argument is not stored; the glyph checker becomes the helper that
     * `hasEmojiGlyph` casts back.
     */
    public AdEventHelper(callbacks.ActionModeCallbackWrapper wrapper, OmidSessionManager omidSession,
            androidx.emoji2.text.DefaultGlyphChecker glyphChecker) {
        this.target = wrapper;
        this.helper = glyphChecker;
    }

    public AdEventHelper(WebView webView, OmidSessionManager omidSessionManager) {
        app.helpers.CommonUtils.checkNotNull(webView, "WebView is null");
        target = webView;
        helper = omidSessionManager;
    }

    public AdEventHelper(Object adDispatcher, Object consent) {
        this.target = adDispatcher;
        this.helper = consent;
    }

    /**
     * The swap flag is never read; the second argument always becomes the target and the first the
     * helper.
     */
    public AdEventHelper(Object delegate, Object target, boolean swap) {
        this.target = target;
        this.helper = delegate;
    }

    /**
     * `logFirebaseEvent` casts the target back to `Context`, so it works with instances made here.
     */
    public AdEventHelper(Context context) {
        this.target = context;
        this.helper = com.google.android.play.core.review.ReviewManagerFactory.create(context);
    }

    // Kind 4 builds the path cache holder; any other kind builds the shared search instance.
    public AdEventHelper(int kind) {
        switch (kind) {
            case 4:
                // The decrypted text becomes the log tag that `logResult`, `scanFields` and
                // `findReferencePath` read from the target.
                this.target = StringFog.decrypt("", "");
                // Path cache keyed by `SearchConfig`, holding the `PathTracker` of the last
                // successful search for that config.
                this.helper = new HashMap();
                return;
            default:
                // The shared search instance holds an `AdLoadState` as target and a nested kind-4
                // cache holder as helper.
                this.target = new AdLoadState(0);
                this.helper = new AdEventHelper(4);
                return;
        }
    }

    /**
     * Lazily builds the kind-0 instance on first call; later calls return the same object until
     * `resetInstance`.
     */
    public static synchronized AdEventHelper getInstance() {
        if (instance == null) {
            instance = new AdEventHelper(0);
        }
        return instance;
    }

    /**
     * The next `getInstance` call builds a fresh instance, which also starts a new, empty nested
     * path cache.
     */
    public static synchronized void resetInstance() {
        instance = null;
    }

    /**
     * Deletes a whole emoji span in one keystroke and returns true only if it deleted something.
     * When the flag is true, a span starting at the cursor is removed; when false, a span ending
     * at the cursor is removed; a span strictly containing the cursor is removed in either case.
     * Example: span 3..5 with the cursor at 5 and the flag false deletes 3..5; with the cursor at
     * 4, either flag deletes it.
     */
    public static boolean handleEmojiBackspace(Editable editable, KeyEvent event, boolean metaState) {
        if (KeyEvent.metaStateHasNoModifiers(event.getMetaState())) {
            int start = Selection.getSelectionStart(editable);
            int end = Selection.getSelectionEnd(editable);
            // `-1` means there is no selection at all, and `start == end` requires a collapsed
            // cursor; a ranged selection falls through to false.
            if (start != -1 && end != -1 && start == end) {
                androidx.emoji2.text.EmojiSpan[] spans = editable.getSpans(start, end,
                        androidx.emoji2.text.EmojiSpan.class);
                if (spans == null || spans.length <= 0) {
                    return false;
                }
                for (androidx.emoji2.text.EmojiSpan span : spans) {
                    int spanStart = editable.getSpanStart(span);
                    int spanEnd = editable.getSpanEnd(span);
                    if ((metaState && spanStart == start) || ((!metaState && spanEnd == start) || (start > spanStart && start < spanEnd))) {
                        // Only the first matching span is deleted before returning.
                        editable.delete(spanStart, spanEnd);
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Returns true if any banner in any non-null layer reports showing. Any exception, such as a
     * missing manager or a null banner entry, is printed and yields false.
     */
    public static boolean hasAvailableUnit() {
        try {
            app.ads.BannerManager interState = app.ads.AdsManager.instance.interState;
            app.ui.ViewHelper[] layers = interState.layers;
            if (layers != null) {
                for (int i = 0; i < interState.layers.length; i++) {
                    app.ui.ViewHelper layer = interState.layers[i];
                    if (layer != null) {
                        for (int i1 = 0; i1 < ((app.ads.BannerBase[]) layer.buffer).length; i1++) {
                            if (((app.ads.BannerBase[]) layer.buffer)[i1].isShowing()) {
                                return true;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean hasActiveLayer() {
        try {
            com.doodlemobile.helper.layer.AdLayer layer = app.ads.AdsManager.instance.videoLayer;
            if (layer == null) {
                // Throwing null raises a `NullPointerException`, which the catch below turns into
                // a false result.
                throw null;
            }
            // A loaded slot only counts while the layer is not already showing.
            if (!layer.showing) {
                com.doodlemobile.helper.layer.AdSlot[] adPlacements = layer.slots;
                for (com.doodlemobile.helper.layer.AdSlot adPlacement : adPlacements) {
                    if (adPlacement.isLoaded()) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void logFirebaseEvent(String event) {
        Context context = (Context) target;
        try {
            // Skips logging when no Firebase app has been initialized for this context; the event
            // is sent with an empty bundle.
            if (!FirebaseApp.getApps(context).isEmpty()) {
                FirebaseAnalytics.getInstance(context).logEvent(event, new Bundle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both when no row has the key and when the stored value is SQL NULL.
     */
    public Long getLongPreference(String key) {
        room.RoomStatement statement = room.RoomStatement.acquire(1, "SELECT long_value FROM Preference where `key`=?");
        // The statement was acquired with one argument slot, which this binding fills at index 1.
        statement.bindString(1, key);
        room.SqlDatabase database = (WorkDatabase_Impl) target;
        database.assertNotMainThread();
        Cursor query = database.query(statement);
        try {
            Long valueOf = null;

            if (query.moveToFirst()) {
                if (!query.isNull(0)) {
                    valueOf = Long.valueOf(query.getLong(0));
                }
            }
            return valueOf;
        } finally {
            query.close();
            statement.release();
        }
    }

    /**
     * Caches the result on the metadata: 0 means unchecked, 1 means no glyph, 2 means a glyph
     * exists. The paint check therefore runs at most once per metadata object. The text checked is
     * the characters from `i` up to, but not including, `i3`; for example `i=2`, `i3=4` checks
     * characters 2 and 3.
     */
    public boolean hasEmojiGlyph(CharSequence charSequence, int i, int i3, androidx.emoji2.text.EmojiMetadata emojiMetadata) {
        if (emojiMetadata.mHasGlyph == 0) {
            androidx.emoji2.text.DefaultGlyphChecker checker = (androidx.emoji2.text.DefaultGlyphChecker) helper;
            compat.MetadataTable table = emojiMetadata.getMetadataItem();
            int sdkAt = table.vtableOffset(8);
            if (sdkAt != 0) {
                ((ByteBuffer) table.buffer).getShort(sdkAt + table.tablePosition);
            }
            checker.getClass();
            ThreadLocal builderCache = androidx.emoji2.text.DefaultGlyphChecker.sStringBuilder;
            // One `StringBuilder` is kept per thread, so concurrent callers never share a buffer.
            if (builderCache.get() == null) {
                builderCache.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) builderCache.get();
            // Clears text left over from this thread's previous call.
            sb.setLength(0);
            while (i < i3) {
                sb.append(charSequence.charAt(i));
                i++;
            }
            TextPaint textPaint = checker.mTextPaint;
            String sb2 = sb.toString();
            int apiLevel = graphics.TypefaceConfig.apiLevel;

            emojiMetadata.mHasGlyph = graphics.GlyphSupport.hasGlyph(textPaint, sb2) ? 2 : 1;
        }
        return emojiMetadata.mHasGlyph == 2;
    }

    /**
     * Wraps the insert in a transaction; `endTransaction` in finally runs even if the insert
     * throws, in which case the transaction was never marked successful.
     */
    public void saveInTransaction(entity.PreferenceEntity preference) {
        room.SqlDatabase database = (WorkDatabase_Impl) target;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((dao.PreferenceDao) this.helper).insert(preference);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Tells the wrapped callback the mode is destroyed, cancels any queued hide, fades the action
     * bar out, clears the current mode and requests new insets. The helper must be a
     * `ToolbarDelegate` here.
     */
    public void finishActionMode(actionmode.ActionModeHandle actionMode) {
        callbacks.ActionModeCallbackWrapper callbackWrapper = (callbacks.ActionModeCallbackWrapper) target;
        actionmode.ActionModeImpl wrappedMode = callbackWrapper.wrap(actionMode);
        ((ActionMode.Callback) callbackWrapper.callback).onDestroyActionMode(wrappedMode);
        delegate.ToolbarDelegate toolbar = (delegate.ToolbarDelegate) helper;
        if (toolbar.pendingHide != null) {
            // Removing the queued hide runnable keeps it from running after the mode has already
            // ended.
            toolbar.window.getDecorView().removeCallbacks(toolbar.hideRunnable);
        }
        if (toolbar.actionBarView != null) {
            compat.ViewPropertyAnimatorCompat animate = toolbar.fadeAnimator;
            if (animate != null) {
                // Cancels any earlier fade before starting a new one, so two animators never drive
                // the alpha at once.
                animate.cancel();
            }
            compat.ViewPropertyAnimatorCompat fadeOut = compat.ViewCompat.animate(toolbar.actionBarView);
            fadeOut.alpha(0.0F);
            toolbar.fadeAnimator = fadeOut;
            fadeOut.setListener(new delegate.HideAnimatorListener(this, 2));
        }
        toolbar.actionMode = null;
        ViewGroup actionBarContainer = toolbar.actionBarContainer;
        WeakHashMap animatorMap = compat.ViewCompat.sViewPropertyAnimatorMap;
        // Insets are requested again so the layout is recomputed after the bar changes.
        compat.InsetsCompat.requestApplyInsets(actionBarContainer);
    }

    /**
     * Menu wrappers are cached per `MenuBuilder` in the wrapper's map, so repeated prepare calls
     * pass the same `Menu` object to the callback.
     */
    public boolean prepareActionMode(actionmode.ActionModeHandle actionMode, menus.MenuBuilder menuBuilder) {
        ViewGroup actionBarContainer = ((delegate.ToolbarDelegate) helper).actionBarContainer;
        WeakHashMap animatorMap = compat.ViewCompat.sViewPropertyAnimatorMap;
        compat.InsetsCompat.requestApplyInsets(actionBarContainer);
        callbacks.ActionModeCallbackWrapper callbackWrapper = (callbacks.ActionModeCallbackWrapper) target;
        actionmode.ActionModeImpl wrappedMode = callbackWrapper.wrap(actionMode);
        collections.SimpleArrayMap menuMap = (collections.SimpleArrayMap) callbackWrapper.menuMap;
        Menu menu = (Menu) menuMap.get(menuBuilder);
        if (menu == null) {
            menu = new menus.MenuWrapper((Context) callbackWrapper.context, menuBuilder);
            menuMap.put(menuBuilder, menu);
        }
        return ((ActionMode.Callback) callbackWrapper.callback).onPrepareActionMode(wrappedMode, menu);
    }

    // Walks the class hierarchy and returns the first String field value matching the pattern.
    public static String findMatchingStringField(Object object, Class type, String regex) {
        // Recursion ends at `Object` or a null class, returning null; subclass fields are checked
        // before superclass fields.
        if (type != null && !type.equals(Object.class)) {
            ArrayList list = new ArrayList();
            Field[] declaredFields = type.getDeclaredFields();
            for (Field field : declaredFields) {
                if (field.getType().equals(String.class)) {
                    list.add(field);
                }
            }
            Field[] fields = (Field[]) list.toArray(new Field[0]);
            for (Field field : fields) {
                // Needed so private fields can be read; any exception while reading a field just
                // skips that field.
                field.setAccessible(true);
                try {
                    String value = (String) field.get(object);
                    // `matches()` requires the whole value to match the pattern, not just part of
                    // it; the pattern is compiled again for each value.
                    if (value != null && Pattern.compile(regex).matcher(value).matches()) {
                        return value;
                    }
                } catch (Exception ignored) {
                }
            }
            return findMatchingStringField(object, type.getSuperclass(), regex);
        }
        return null;
    }

    /**
     * Each flag enables one kind of container, tested in the order collection, array, map. The
     * result is null for null input or for a kind that is disabled or unsupported. A map yields
     * its values followed by its keys, so a two-entry map gives v1, v2, k1, k2. Arrays are read
     * element by element through reflection, so primitive arrays come back boxed.
     */
    public static ArrayList copyToList(Object object, boolean collection, boolean map, boolean array) {
        if (object == null) {
            return null;
        }
        if (object instanceof Collection && collection) {
            return new ArrayList((Collection) object);
        }
        if (object.getClass().isArray() && array) {
            ArrayList list = new ArrayList();
            for (int i = 0; i < Array.getLength(object); i++) {
                list.add(Array.get(object, i));
            }
            return list;
        }
        if (object instanceof Map && map) {
            Map map0 = (Map) object;
            ArrayList list = new ArrayList(map0.values());
            list.addAll(map0.keySet());
            return list;
        }
        return null;
    }

    /**
     * Replays a cached path from level `pathIndex` onward. Each level is a field chain applied to
     * one element of the current container. Once `pathIndex` reaches the number of levels, the
     * accessor passed in is the result. The first element whose chain reads without exception
     * decides the outcome; its recursive result is returned and later elements are not tried.
     */
    public CallResult resolveFieldPath(ReflectiveAccessor pathAccessor, PathTracker pathTracker, int pathIndex) {
        if (pathIndex < pathTracker.paths.size()) {
            List fieldChain = (List) pathTracker.paths.get(pathIndex);
            Object currentValue = pathAccessor.readValue();
            ArrayList valueList = copyToList(currentValue, true, true, true);
            if (valueList == null) {
                // A value that is not a container ends the replay with null after logging its
                // class.
                AdLog.logErrorTagged((String) target, StringFog.decrypt("", "") + String.valueOf(currentValue.getClass()));
                return null;
            }

            Iterator iterator = valueList.iterator();
            while (iterator.hasNext()) {
                Object nextItem = iterator.next();
                try {
                    ReflectiveAccessor accessor = null;

                    // The element accessor records its container, so the chain can read the
                    // element back later; arrays are passed in as a list copy.
                    if (currentValue instanceof Collection) {
                        accessor = new ReflectiveAccessor((Collection) currentValue, nextItem, pathAccessor);
                    } else if (currentValue instanceof Map) {
                        accessor = new ReflectiveAccessor((Map) currentValue, nextItem, pathAccessor);
                    } else if (currentValue.getClass().isArray()) {
                        accessor = new ReflectiveAccessor(copyToList(currentValue, false, false, true), nextItem, pathAccessor);
                    }

                    Object currentTarget = nextItem;

                    Iterator fieldIterator = fieldChain.iterator();
                    while (fieldIterator.hasNext()) {
                        Field nextField = (Field) fieldIterator.next();

                        Object nextValue;
                        // Weak references are dereferenced so the chain continues with the
                        // referent. A cleared referent makes the next field read throw, and the
                        // catch then moves on to the next element.
                        if (WeakReference.class.isAssignableFrom(nextField.getType())) {
                            nextValue = ((WeakReference) nextField.get(currentTarget)).get();
                        } else {
                            nextValue = nextField.get(currentTarget);
                        }

                        Object finalValue = currentTarget;
                        currentTarget = nextValue;

                        // Each accessor links to the previous one, forming a chain from the
                        // container element down to the last field.
                        accessor = new ReflectiveAccessor(nextField, finalValue, accessor);
                    }

                    ReflectiveAccessor resolvedAccessor = accessor;
                    if (resolvedAccessor != null) {
                        ReflectiveAccessor nextAccessor = resolvedAccessor;
                        CallResult searchResult = resolveFieldPath(nextAccessor, pathTracker, pathIndex + 1);
                        return searchResult;
                    }
                } catch (Exception exception) {
                }
            }
            return null;
        }
        return pathAccessor;
    }

    /**
     * One step of the depth-first search. Values already being scanned (`pending`) or already
     * reported (`ready`) are skipped. From `matchDepth` on, the matcher is asked first. Otherwise
     * the search descends through a live weak reference's referent, an object whose class passes
     * the class filter, or the elements of a container.
     */
    public CallResult searchReferences(ReflectiveAccessor accessor, StateHolder state, int depth) {

        Object value = accessor.readValue();

        HashSet pending = (HashSet) state.pending;
        CallResult result = null;
        if (!pending.contains(value)) {
            HashSet ready = (HashSet) state.ready;
            if (!ready.contains(value)) {

                AdLoadState owner = (AdLoadState) state.owner;
                SearchConfig config = (SearchConfig) owner.config;

                if (depth >= config.matchDepth) {
                    ReferenceMatcher matcher = (ReferenceMatcher) owner.matcher;
                    boolean matches = false;
                    try {
                        matches = matcher.matches(accessor);
                    } catch (Exception ignored) {
                    }
                    if (matches) {
                        // In active mode every match is collected in `failed` and marked ready so
                        // it is not reported twice, and the walk continues instead of stopping at
                        // the first match.
                        if (state.active) {
                            ((HashSet) state.failed).add(accessor);
                            ready.add(value);
                        }
                        return accessor;
                    }
                }
                if (value instanceof WeakReference) {
                    Reference reference = (WeakReference) value;
                    if (reference.get() != null && depth >= config.weakRefDepth) {
                        Object referent = reference.get();
                        List classFilter = config.classFilter;
                        if (referent != null ? ReflectionUtils.matchesAny(referent.getClass(), classFilter) : false) {
                            // When the referent passes the class filter, its field scan decides
                            // the result directly, even if that is null.
                            return scanFields(reference.get(), state, depth + 1, accessor);
                        }
                    }
                }
                List classFilter = config.classFilter;
                if (value != null ? ReflectionUtils.matchesAny(value.getClass(), classFilter) : false) {
                    result = scanFields(value, state, depth + 1, accessor);
                } else {

                    // Marking a container as pending cuts cycles that lead back to the same
                    // container.
                    if (config.recordVisited && value != null) {
                        pending.add(value);
                    }

                    // Collections, maps and arrays are each opened only from their configured
                    // depth onward.
                    ArrayList valueList = copyToList(value, depth >= config.collectionDepth, depth >= config.mapDepth,
                            depth >= config.arrayDepth);
                    if (valueList != null) {
                        Iterator iterator = valueList.iterator();
                        while (iterator.hasNext()) {
                            Object next = iterator.next();

                            ReflectiveAccessor createAccess = null;

                            if (value instanceof Collection) {
                                createAccess = new ReflectiveAccessor((Collection) value, next, accessor);
                            } else if (value instanceof Map) {
                                createAccess = new ReflectiveAccessor((Map) value, next, accessor);
                            } else if (value.getClass().isArray()) {
                                createAccess = new ReflectiveAccessor(copyToList(value, false, false, true), next, accessor);
                            }

                            PathTracker tracker = (PathTracker) state.cache;
                            // Pushes an empty field list for the element's level and pops it
                            // afterwards. Container elements keep the same `depth`, so stepping
                            // into a container does not count toward `maxDepth`.
                            tracker.paths.add(++tracker.depth, new ArrayList());
                            result = searchReferences(createAccess, state, depth);
                            // Outside active mode the first match returns at once, leaving its
                            // levels on the tracker; that path is what gets cached.
                            if (result != null && !state.active) {
                                return result;
                            }

                            tracker.paths.remove(tracker.depth);
                            tracker.depth--;
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Scans the fields of one object, stopping when `depth` equals `maxDepth` or the object is
     * null. The object is marked pending before scanning, so reference cycles end. Each field is
     * appended to the current path level, searched, and removed again only if it did not lead to a
     * returned match.
     */
    public CallResult scanFields(Object object, StateHolder state, int depth, ReflectiveAccessor instanceAccessor) {
        Class targetClass;

        AdLoadState owner = (AdLoadState) state.owner;

        if (depth != ((SearchConfig) owner.config).maxDepth && object != null) {
            HashSet pending = (HashSet) state.pending;
            if (!pending.contains(object)) {

                // Activities are only inspected as the root object.
                if (depth > 0 && object instanceof Activity) {
                    return null;
                }

                pending.add(object);
                try {
                    int extendsLevel;
                    Field[] fields;
                    FieldObserver observer = (FieldObserver) owner.observer;
                    if (observer != null) {
                        // Makes sure the shared instance exists.
                        Object instanceTarget = getInstance().target;
                        List packageMatchers = (List) observer.target;
                        fields = AdLoadState.getFields(object.getClass(), true, -1, packageMatchers);
                    } else {
                        targetClass = object.getClass();
                        SearchConfig config = (SearchConfig) owner.config;
                        // Superclass fields are added only from `superStart` on. For example,
                        // `superCount` 2 at a qualifying depth adds the parent's and grandparent's
                        // declared fields after the class's own.
                        extendsLevel = depth >= config.superStart ? config.superCount : 0;
                        Field[] fields2 = targetClass.getDeclaredFields();
                        // A negative `superCount` never reaches zero, so it keeps climbing until
                        // the hierarchy runs out.
                        while (targetClass != null && extendsLevel != 0) {
                            targetClass = targetClass.getSuperclass();
                            if (targetClass != null) {
                                Field[] superFields = targetClass.getDeclaredFields();
                                String utilsTag = ReflectionUtils.TAG;
                                Field[] combined = new Field[fields2.length + superFields.length];
                                System.arraycopy(fields2, 0, combined, 0, fields2.length);
                                System.arraycopy(superFields, 0, combined, fields2.length, superFields.length);
                                fields2 = combined;
                            }
                            extendsLevel--;
                        }
                        fields = fields2;
                    }
                    PathTracker tracker = (PathTracker) state.cache;
                    for (Field field : fields) {
                        field.setAccessible(true);

                        ((List) tracker.paths.get(tracker.depth)).add(field);

                        CallResult searchResult = searchReferences(new ReflectiveAccessor(field, object, instanceAccessor), state, depth);
                        if (searchResult != null && !state.active) {
                            return searchResult;
                        }

                        ((List) tracker.paths.get(tracker.depth)).remove(field);
                    }
                } catch (Throwable throwable) {
                    String tag = (String) target;
                    AdLog.logErrorWithThrowable(tag, tag,
                            StringFog.decrypt("", ""), throwable, null, false);
                }
            }
        }
        return null;
    }

    /**
     * Must run on the kind-4 instance, whose helper is the path cache and whose target is the log
     * tag. The cached path is tried first. `paths[0]` is the field chain from the root object, and
     * `resolveFieldPath` replays the remaining levels. A cached result is used only if the matcher
     * still accepts it; otherwise the entry is logged, evicted, and a full scan runs.
     */
    public CallResult findReferencePath(Object object, AdLoadState owner) {
        long startTime = System.currentTimeMillis();
        Class targetClass = object.getClass();

        SearchConfig config = (SearchConfig) owner.config;
        // The config is stamped with the root's class before it is used as the cache key.
        config.targetClass = targetClass;

        HashMap cachePathOptions = (HashMap) helper;
        PathTracker cache = (PathTracker) cachePathOptions.get(config);

        if (cache != null) {
            CallResult cacheResult;
            try {
                ReflectiveAccessor pathAccessor = null;
                Object currentInstance = object;

                Iterator iterator = ((List) cache.paths.get(0)).iterator();
                while (iterator.hasNext()) {
                    Field field = (Field) iterator.next();

                    Object value2;
                    if (WeakReference.class.isAssignableFrom(field.getType())) {
                        value2 = ((WeakReference) field.get(currentInstance)).get();
                    } else {
                        value2 = field.get(currentInstance);
                    }

                    ReflectiveAccessor newAccessor = new ReflectiveAccessor(field, currentInstance, pathAccessor);

                    Object nextInstance = value2;

                    pathAccessor = newAccessor;
                    currentInstance = nextInstance;
                }

                cacheResult = resolveFieldPath(pathAccessor, cache, 1);
            } catch (Exception exception) {
                String tag = (String) target;
                AdLog.logErrorWithThrowable(tag, tag, StringFog.decrypt("", ""), exception, null, false);
                cacheResult = null;
            }
            if (cacheResult != null) {
                ReferenceMatcher matcher = (ReferenceMatcher) owner.matcher;
                boolean matches = false;
                try {
                    matches = matcher.matches(cacheResult);
                } catch (Exception ignored) {
                }
                if (matches) {
                    logResult(cacheResult, object, BaseFeature.finishMessage("", "", new StringBuilder()
                            .append(StringFog.decrypt("", ""))
                            .append(System.currentTimeMillis() - startTime)));
                    return cacheResult;
                }
            }
            String message = object + StringFog.decrypt("", "");
            AdLog.logErrorTagged((String) target, message);
            cachePathOptions.remove(config);
        }

        // A fresh state per search, so pending and ready sets never carry over between searches.
        StateHolder stateHolder = new StateHolder(owner);

        // The root is scanned at depth 0 with no parent accessor.
        CallResult value = scanFields(object, stateHolder, 0, null);
        HashSet visitedTargets = (HashSet) stateHolder.pending;
        if (value != null) {
            String resultMessage = BaseFeature.finishMessage("", "", new StringBuilder().append(StringFog.decrypt("", ""))
                    .append(System.currentTimeMillis() - startTime)
                    .append(StringFog.decrypt("", "")).append(visitedTargets.size()));

            logResult(value, object, resultMessage);
            // The tracker still holds the matching field path, because fields are removed only
            // from branches that failed.
            cachePathOptions.put(config, (PathTracker) stateHolder.cache);
            return value;
        }
        String noMessage = BaseFeature.finishMessage("", "", new StringBuilder().append(StringFog.decrypt("", ""))
                .append(System.currentTimeMillis() - startTime)
                .append(StringFog.decrypt("", "")).append(visitedTargets.size()));

        logResult(null, object, noMessage);

        return null;
    }

    /**
     * Logs with the tag held in the target. A result adds the matched value after the root and
     * message; with no result, only the root and message are logged.
     */
    public void logResult(CallResult result, Object object, String message) {
        String registryTag = (String) target;
        if (result != null) {
            StringBuilder log = new StringBuilder();
            log.append(object);

            BaseFeature.appendMessage("", "", message, log);
            AdLog.logDebugTagged(registryTag,
                    log.append(StringFog.decrypt("", "")).append(((ReflectiveAccessor) result).readValue())
                    .toString());
            return;
        }
        AdLog.logDebugTagged(registryTag, object + StringFog.decrypt("", "") + message);
    }
}
