/*
 * Finds views of a given class in an Android view tree and locates the Activity hosting a view.
 * collectFromActivity starts at an optional view id and then at the window content,
 * collectFromRoot climbs to the topmost parent first, and collectMatching does the depth-first
 * walk, testing each child with matchesFilter and appending hits to a caller-owned results list.
 * firstOnly stops the walk once results is non-empty, and descendIntoMatches decides whether
 * matched views are searched further.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.List;

public abstract class ViewSearch {
    public static final Rect scratchRect;

    static {
        StringFog.decrypt("", "");
        scratchRect = new Rect();
    }
    
    /**
     * A view passes only if every test holds: it is an instance of type, its id is in allowedIds
     * when that list is non-empty, its class name is not excluded, and the name starts with the
     * prefix when one is given; a null list or prefix turns its test off.
     */
    public static boolean matchesFilter(final View view, final Class type, final String classNamePrefix, final ArrayList allowedIds, final List excludedClassNames) {
        return type.isInstance((Object)view) && (allowedIds == null || allowedIds.isEmpty() || allowedIds.contains(view.getId())) && (excludedClassNames == null || !excludedClassNames.contains(view.getClass().getName())) && (classNamePrefix == null || view.getClass().getName().startsWith(classNamePrefix));
    }
    
    public static void collectFromActivity(final Activity activity, final Class type, final int id, final String classNamePrefix, final boolean firstOnly, final boolean descendIntoMatches, final ArrayList allowedIds, final List excludedClassNames, final ArrayList results) {
        // An id of -1 means no start view; otherwise the view with that id is checked against type
        // alone, without the other filters, and then its subtree is searched.
        if (id != -1) {
            final View viewById = activity.findViewById(id);
            // findViewById may return null; isInstance then fails and collectMatching ignores the
            // null, so a missing id just moves on to the content search.
            if (type.isInstance((Object)viewById)) {
                results.add(viewById);
                if (firstOnly) {
                    return;
                }
            }
            collectMatching(viewById, type, classNamePrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
            if (results.size() > 0 && firstOnly) {
                return;
            }
        }
        // 16908290 is android.R.id.content; the search from there climbs to the tree's root first.
        final View content = activity.findViewById(16908290);
        if (content != null) {
            collectFromRoot(content, type, classNamePrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
        }
    }
    
    // Climbs to the topmost parent and searches the whole tree from there.
    public static void collectFromRoot(final View view, final Class type, final String classNamePrefix, final boolean firstOnly, final boolean descendIntoMatches, final ArrayList allowedIds, final List excludedClassNames, final ArrayList results) {
        if (view.getParent() != null && view.getParent() instanceof ViewGroup) {
            collectFromRoot((View)view.getParent(), type, classNamePrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
            return;
        }
        collectMatching(view, type, classNamePrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
    }
    
    /**
     * The view passed in is never tested itself, only its descendants, in child order.
     */
    public static void collectMatching(final View view, final Class type, final String classNamePrefix, final boolean firstOnly, final boolean descendIntoMatches, final ArrayList allowedIds, final List excludedClassNames, final ArrayList results) {
        if (view instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup)view;
            int i = 0;
            while (i < viewGroup.getChildCount()) {
                final View child = viewGroup.getChildAt(i);
                if (matchesFilter(child, type, classNamePrefix, allowedIds, excludedClassNames)) {
                    results.add(child);
                    // A first match ends this level; each caller further up then sees a non-empty
                    // results list and returns too.
                    if (firstOnly) {
                        return;
                    }
                    // Without this flag a matched view's subtree is skipped, so nested views of
                    // the same type are not collected.
                    if (descendIntoMatches) {
                        collectMatching(child, type, classNamePrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
                    }
                }
                else {
                    collectMatching(child, type, classNamePrefix, firstOnly, descendIntoMatches, allowedIds, excludedClassNames, results);
                    // The check uses the list size, so with firstOnly a results list that was
                    // already non-empty stops the walk after the first child subtree.
                    if (results != null && results.size() > 0 && firstOnly) {
                        return;
                    }
                }
                ++i;
            }
        }
    }
    
    // Looks for the hosting Activity through the context chain of the content view.
    public static Activity findActivity(final View view) {
        if (view != null) {
            View top;
            // Stops at the content view or at the highest view whose parent is not a View, then
            // unwraps ContextWrapper layers until an Activity turns up.
            for (top = view; top.getId() != 16908290 && top.getParent() instanceof View; top = (View)top.getParent()) {}
            Context context;
            for (context = top.getContext(); context instanceof ContextWrapper; context = ((ContextWrapper)context).getBaseContext()) {
                if (context instanceof Activity) {
                    return (Activity)context;
                }
            }
            // Fallback when the context chain holds no Activity: looks for the content view below
            // the given view; a null view skips everything and yields null.
            final View content = view.findViewById(16908290);
            if (content != null && content.getContext() instanceof Activity) {
                return (Activity)content.getContext();
            }
        }
        return null;
    }
}
