/*
 * Binds the item_message_new layout, holding sixteen views under a LinearLayout root as final
 * fields. These are a collapsed group and an expanded group, each with description, tag and time
 * text and an image, plus expand and collapse icons, a divider, an outer alert container, an icon
 * and a selection checkbox. Each inflate overload passes its new tree to bind, which resolves all
 * sixteen IDs before the private constructor runs. A failure at any step throws naming the first
 * missing ID, so a returned binding has no null fields.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

/**
 * Binding class for {@link ViewBinding} layout item_message_new.xml.
 */
public final class ItemMessageNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView collapseItem;

    /**
     * A LinearLayout container; its description, tag and time fields are resolved from rootView by
     * their own IDs, not searched inside this container.
     */
    @NonNull
    public final LinearLayout collapsedNotificationAlert;

    /**
     * Declared as plain TextView, unlike the FontTextView fields of the other bindings, so any
     * TextView under this ID satisfies the assignment.
     */
    @NonNull
    public final TextView collapsedNotificationAlertDesc;

    @NonNull
    public final TextView collapsedNotificationAlertTag;

    @NonNull
    public final TextView collapsedNotificationAlertTime;

    @NonNull
    public final ImageView collapsedNotificationImage;

    /**
     * Typed only as View, so any kind of element carrying the divider_line ID passes the lookup.
     */
    @NonNull
    public final View dividerLine;

    @NonNull
    public final ImageView expandItem;

    /**
     * Expanded counterpart to collapsedNotificationAlert, with its own desc, tag, time and image
     * fields looked up separately by ID.
     */
    @NonNull
    public final LinearLayout expandedNotificationAlert;

    @NonNull
    public final TextView expandedNotificationAlertDesc;

    @NonNull
    public final TextView expandedNotificationAlertTag;

    @NonNull
    public final TextView expandedNotificationAlertTime;

    @NonNull
    public final ImageView expandedNotificationImage;

    @NonNull
    public final LinearLayout notificationAlert;

    @NonNull
    public final ImageView notificationIcon;

    /**
     * Must be an AppCompatCheckBox or a subclass at runtime, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final AppCompatCheckBox selectItem;

    /**
     * Private, so the only way to obtain an instance is bind, which passes sixteen already-checked
     * children in declaration order.
     */
    private ItemMessageNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView collapseItem,
            @NonNull LinearLayout collapsedNotificationAlert, @NonNull TextView collapsedNotificationAlertDesc,
            @NonNull TextView collapsedNotificationAlertTag, @NonNull TextView collapsedNotificationAlertTime,
            @NonNull ImageView collapsedNotificationImage, @NonNull View dividerLine,
            @NonNull ImageView expandItem, @NonNull LinearLayout expandedNotificationAlert,
            @NonNull TextView expandedNotificationAlertDesc, @NonNull TextView expandedNotificationAlertTag,
            @NonNull TextView expandedNotificationAlertTime, @NonNull ImageView expandedNotificationImage,
            @NonNull LinearLayout notificationAlert, @NonNull ImageView notificationIcon,
            @NonNull AppCompatCheckBox selectItem) {
        this.rootView = rootView;
        this.collapseItem = collapseItem;
        this.collapsedNotificationAlert = collapsedNotificationAlert;
        this.collapsedNotificationAlertDesc = collapsedNotificationAlertDesc;
        this.collapsedNotificationAlertTag = collapsedNotificationAlertTag;
        this.collapsedNotificationAlertTime = collapsedNotificationAlertTime;
        this.collapsedNotificationImage = collapsedNotificationImage;
        this.dividerLine = dividerLine;
        this.expandItem = expandItem;
        this.expandedNotificationAlert = expandedNotificationAlert;
        this.expandedNotificationAlertDesc = expandedNotificationAlertDesc;
        this.expandedNotificationAlertTag = expandedNotificationAlertTag;
        this.expandedNotificationAlertTime = expandedNotificationAlertTime;
        this.expandedNotificationImage = expandedNotificationImage;
        this.notificationAlert = notificationAlert;
        this.notificationIcon = notificationIcon;
        this.selectItem = selectItem;
    }

    /**
     * Exposes the LinearLayout root; callers attach it to a container when inflate was called
     * without attaching.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, leaving the root without parent-derived layout
     * params.
     */
    @NonNull
    public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMessageNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; parent only informs layout params, and addView below
        // requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.item_message_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs sixteen lookups in the order the fields are declared, each via
     * ViewBindings.findChildViewById on rootView's descendants. Any null breaks out of the labeled
     * block with id left at that view's ID. Example: if collapse_item through divider_line are
     * present but expand_item is missing, the last eight lookups never run and the message names
     * expand_item.
     */
    @NonNull
    public static ItemMessageNewBinding bind(@NonNull View rootView) {
        // Tracks the ID being looked up so a missing view can be reported by its resource name.
        int id;
        missingId: {
            id = R.id.collapse_item;
            ImageView collapseItem = ViewBindings.findChildViewById(rootView, id);
            if (collapseItem == null) {
                break missingId;
            }

            id = R.id.collapsed_notification_alert;
            LinearLayout collapsedNotificationAlert = ViewBindings.findChildViewById(rootView, id);
            if (collapsedNotificationAlert == null) {
                break missingId;
            }

            id = R.id.collapsed_notification_alert_desc;
            TextView collapsedNotificationAlertDesc = ViewBindings.findChildViewById(rootView, id);
            if (collapsedNotificationAlertDesc == null) {
                break missingId;
            }

            id = R.id.collapsed_notification_alert_tag;
            TextView collapsedNotificationAlertTag = ViewBindings.findChildViewById(rootView, id);
            if (collapsedNotificationAlertTag == null) {
                break missingId;
            }

            id = R.id.collapsed_notification_alert_time;
            TextView collapsedNotificationAlertTime = ViewBindings.findChildViewById(rootView, id);
            if (collapsedNotificationAlertTime == null) {
                break missingId;
            }

            id = R.id.collapsed_notification_image;
            ImageView collapsedNotificationImage = ViewBindings.findChildViewById(rootView, id);
            if (collapsedNotificationImage == null) {
                break missingId;
            }

            // A generic View lookup means this step fails only when the ID is absent, never
            // because of the element's type.
            id = R.id.divider_line;
            View dividerLine = ViewBindings.findChildViewById(rootView, id);
            if (dividerLine == null) {
                break missingId;
            }

            id = R.id.expand_item;
            ImageView expandItem = ViewBindings.findChildViewById(rootView, id);
            if (expandItem == null) {
                break missingId;
            }

            id = R.id.expanded_notification_alert;
            LinearLayout expandedNotificationAlert = ViewBindings.findChildViewById(rootView, id);
            if (expandedNotificationAlert == null) {
                break missingId;
            }

            id = R.id.expanded_notification_alert_desc;
            TextView expandedNotificationAlertDesc = ViewBindings.findChildViewById(rootView, id);
            if (expandedNotificationAlertDesc == null) {
                break missingId;
            }

            id = R.id.expanded_notification_alert_tag;
            TextView expandedNotificationAlertTag = ViewBindings.findChildViewById(rootView, id);
            if (expandedNotificationAlertTag == null) {
                break missingId;
            }

            id = R.id.expanded_notification_alert_time;
            TextView expandedNotificationAlertTime = ViewBindings.findChildViewById(rootView, id);
            if (expandedNotificationAlertTime == null) {
                break missingId;
            }

            id = R.id.expanded_notification_image;
            ImageView expandedNotificationImage = ViewBindings.findChildViewById(rootView, id);
            if (expandedNotificationImage == null) {
                break missingId;
            }

            id = R.id.notification_alert;
            LinearLayout notificationAlert = ViewBindings.findChildViewById(rootView, id);
            if (notificationAlert == null) {
                break missingId;
            }

            id = R.id.notification_icon;
            ImageView notificationIcon = ViewBindings.findChildViewById(rootView, id);
            if (notificationIcon == null) {
                break missingId;
            }

            id = R.id.select_item;
            AppCompatCheckBox selectItem = ViewBindings.findChildViewById(rootView, id);
            if (selectItem == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null; the cast also requires the
            // root to be a LinearLayout.
            return new ItemMessageNewBinding((LinearLayout) rootView, collapseItem, collapsedNotificationAlert,
                    collapsedNotificationAlertDesc, collapsedNotificationAlertTag, collapsedNotificationAlertTime,
                    collapsedNotificationImage, dividerLine, expandItem, expandedNotificationAlert,
                    expandedNotificationAlertDesc, expandedNotificationAlertTag, expandedNotificationAlertTime,
                    expandedNotificationImage, notificationAlert, notificationIcon, selectItem);
        }
        // Builds the message from the resource name of the failed ID; this line is reached only
        // through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
