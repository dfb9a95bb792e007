/*
 * Inflates custom_tabs_text_tab and resolves the title, icon and indicator views by id once, in
 * the constructor, so TextTab and its styles set text, colors, visibility and backgrounds on them
 * directly. Data binding does no work here: each override reports no variables, no field changes
 * and no pending bindings.
 */
package com.belravel.customtabs.customtabtypes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belravel.customtabs.customtabtypes.R;

/**
 * Binding of custom_tabs_text_tab, shared by the text tab styles: the title (android:id/text1, so
 * TabLayout fills in the tab text), an icon and an indicator strip.
 */
public class CustomTabsTextTabBinding extends ViewDataBinding {
    public final TextView title;
    public final ImageView imageIcon;
    public final View indicatorcustom;

    private CustomTabsTextTabBinding(View root) {
        // No DataBindingComponent and zero observable fields, matching the onFieldChange that
        // never reacts.
        super(null, root, 0);
        // Found by the framework id rather than a module id; findViewById returns null when the
        // layout has no view with that id.
        title = root.findViewById(android.R.id.text1);
        imageIcon = root.findViewById(R.id.image_icon);
        indicatorcustom = root.findViewById(R.id.indicatorcustom);
    }

    public static CustomTabsTextTabBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached for
        // the caller to place.
        return new CustomTabsTextTabBinding(inflater.inflate(R.layout.custom_tabs_text_tab, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
