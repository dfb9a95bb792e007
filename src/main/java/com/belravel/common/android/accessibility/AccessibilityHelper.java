package com.belravel.common.android.accessibility;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.belravel.common.android.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AccessibilityHelper {
    /**
     * Sets the custom accessibility node info, which controls the "next" view in the
     * accessibility hierarchy and other settings.
     * @param currentView -- view to customize hierarchy
     * @param previousView -- the "previous" view in the accessibility hierarchy, may be null
     * @param node -- label of a custom click action added to the view, ignored if empty
     * @param disableViewClicks -- removes the click action and clickable state from the view
     */
    public static void setCustomAccessibilityNodeInfo(View currentView, View previousView, String node, boolean disableViewClicks){
        // Each call replaces any earlier delegate on the view, so combining this with
        // setRoleDescription, removeInPager or removeDoubleTapToActivate keeps only the last one
        // set.
        ViewCompat.setAccessibilityDelegate(currentView, new AccessibilityDelegateCompat(){
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                if (previousView != null) {
                    info.setTraversalAfter(previousView);
                }
                if (disableViewClicks){
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }
                // The custom action reuses the ACTION_CLICK id. When disableViewClicks is also
                // true, the click action is removed first and then added back with this label,
                // while the node stays non-clickable.
                if(!TextUtils.isEmpty(node)){
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            node));
                }
            }
        });
    }

    /**
     * Method used to create lists from views, giving them an index in the TalkBack menu
     * @param contentDescription -- the description to be set to each list item
     * @param viewList -- ordered map of views and content description of each view
     */
    public static void createAccessibilityList(String contentDescription, LinkedHashMap<View, String> viewList) {
        createAccessibilityList(contentDescription, viewList, null);
    }

    /**
     * Method used to create lists from views, giving them an index in the TalkBack menu
     * @param contentDescription -- the description to be set to each list item
     * @param viewList -- ordered map of views and content description of each view
     * @param viewTraits -- ordered map of views and their traits
     */
    public static void createAccessibilityList(String contentDescription, LinkedHashMap<View, String> viewList, LinkedHashMap<View, List<AccessibilityTraits>> viewTraits) {
        // The index is 1-based and the total is the map size. With three views, the items read as
        // 1 of 3, 2 of 3 and 3 of 3, in the map's insertion order.
        int listIndex = 1;
        for (Map.Entry<View, String> entry : viewList.entrySet()) {
            View view = entry.getKey();
            Context context = view.getContext();
            String contentDesc = entry.getValue();

            // If the map of traits is supplied, set them on the view
            if (viewTraits != null && viewTraits.containsKey(view)) {
                setViewAccessibilityTraits(view, viewTraits.get(view));
            }

            // The template receives the list description, the item description, the index and the
            // count, in that order. The string resource must accept these four arguments in this
            // order.
            view.setContentDescription(
                    context.getString(
                            R.string.acc_list_template,
                            contentDescription,
                            contentDesc,
                            listIndex,
                            viewList.size()
                    )
            );

            listIndex++;
        }
    }

    /**
     * Method that takes a view and traits that should be set on it, then performs any
     * accessibility logic necessary
     * @param view view to set the accessibility traits on
     * @param traitList list of accessibility traits to set
     */
    private static void setViewAccessibilityTraits(View view, List<AccessibilityTraits> traitList) {
        // A null or empty trait list leaves the view unchanged.
        if (traitList == null || traitList.isEmpty())
            return;
        // Traits are applied in list order, and the first BUTTON, IMAGE or HEADER ends the loop,
        // so later traits in the same list are never applied. IGNORE is the only trait that lets
        // the loop continue.
        for (AccessibilityTraits trait : traitList) {
            switch (trait) {
            case BUTTON:
            case IMAGE:
                // This replaces any accessibility delegate already on the view, such as one set by
                // setCustomAccessibilityNodeInfo.
                setRoleDescription(view, AccessibilityTraits.Companion.getRoleFromTrait(trait, view.getContext()));
                return;
            case HEADER:
                view.setAccessibilityHeading(true);
                return;
            case IGNORE:
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                break;
            }
        }
    }

    /**
     * Method used for views in a view pager: sends an accessibility-focused event
     * when TalkBack moves accessibility focus to the view
     * @param view -- view inside the pager
     */
    public static void removeInPager(View view){
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public boolean performAccessibilityAction(View host, int action, Bundle args) {
                // The focused event is sent before the default handling, and the default result is
                // still returned, so focus behaviour is otherwise unchanged.
                if (action == AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS) {
                    host.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                }
                return super.performAccessibilityAction(host, action, args);
            }
        });
    }

    /**
     * Method used to set custom role descriptions
     * @param view -- the view that we give the role description to
     * @param role -- the role we are giving it
     */
    public static void setRoleDescription(View view, String role){
        // The role is applied each time node info is built, so the view keeps it after it is
        // refreshed. It also replaces any delegate previously set on the view.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setRoleDescription(role);
            }
        });
    }

    /**
     * Method used to remove the double tap to activate from a view
     * @param view view that we are removing the action from
     */
    public static void removeDoubleTapToActivate(View view) {
        // Removing the click action and clickable state affects only the accessibility node. Touch
        // clicks on the view still work.
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                info.setClickable(false);
            }
        });
    }
}
