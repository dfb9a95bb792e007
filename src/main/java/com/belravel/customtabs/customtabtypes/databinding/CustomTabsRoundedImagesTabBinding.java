/*
 * Inflates custom_tabs_rounded_images_tab and resolves its image and indicator views by id once,
 * in the constructor. The remaining overrides do nothing: setVariable reports every variable as
 * unknown, no field change is handled and there are never pending bindings, so the views are only
 * set up by the code that holds this binding.
 */
package com.belravel.customtabs.customtabtypes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.belravel.customtabs.customtabtypes.R;

/** Binding of custom_tabs_rounded_images_tab: the tab image and the unselected indicator strip. */
public class CustomTabsRoundedImagesTabBinding extends ViewDataBinding {
    public final ImageView imageIcon;
    public final View indicatorcustom;

    private CustomTabsRoundedImagesTabBinding(View root) {
        // No DataBindingComponent and zero observable fields, matching the onFieldChange that
        // never reacts.
        super(null, root, 0);
        imageIcon = root.findViewById(R.id.image_icon);
        indicatorcustom = root.findViewById(R.id.indicatorcustom);
    }

    public static CustomTabsRoundedImagesTabBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached for
        // the caller to place.
        return new CustomTabsRoundedImagesTabBinding(inflater.inflate(R.layout.custom_tabs_rounded_images_tab, null, false));
    }

    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override protected void executeBindings() { }
    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
}
