/*
 * Maps this module's three layout resources to their data binding classes. A static SparseIntArray
 * turns a layout resource id into a local constant from 1 to 3. getDataBinder uses that constant
 * to choose a binding class, but only after the root view's tag matches the expected
 * "layout/..._0" string. getLayoutId goes the other way, from a tag to a resource id.
 * collectDependencies returns the mappers of the base adapters library and of the discoveryapi
 * module.
 */
package com.dranotix.prepurchase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dranotix.prepurchase.databinding.FragmentDiscoveryWebViewBindingImpl;
import com.dranotix.prepurchase.databinding.PrepurchaseCountryDropDownLayoutBindingImpl;
import com.dranotix.prepurchase.databinding.PrepurchaseItemDropDownBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTDISCOVERYWEBVIEW = 1;

  private static final int LAYOUT_PREPURCHASECOUNTRYDROPDOWNLAYOUT = 2;

  private static final int LAYOUT_PREPURCHASEITEMDROPDOWN = 3;

  /**
   * The capacity of 3 matches the three layouts put into the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_discovery_web_view, LAYOUT_FRAGMENTDISCOVERYWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prepurchase_country_drop_down_layout, LAYOUT_PREPURCHASECOUNTRYDROPDOWNLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.prepurchase_item_drop_down, LAYOUT_PREPURCHASEITEMDROPDOWN);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1.
    // An unknown layoutId therefore gives 0, skips the block and makes the method return null. For
    // example, R.layout.prepurchase_item_drop_down maps to 3 and selects the third case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Once the id is recognised, a root view without a tag is treated as an error instead of
      // producing a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTDISCOVERYWEBVIEW: {
          // The tag must match exactly. This "_0" string is also the key used by
          // InnerLayoutIdLookup, so the two lookups agree on each layout.
          if("layout/fragment_discovery_web_view_0".equals(tag)) {
            return new FragmentDiscoveryWebViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discovery_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_PREPURCHASECOUNTRYDROPDOWNLAYOUT: {
          if("layout/prepurchase_country_drop_down_layout_0".equals(tag)) {
            return new PrepurchaseCountryDropDownLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prepurchase_country_drop_down_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PREPURCHASEITEMDROPDOWN: {
          if("layout/prepurchase_item_drop_down_0".equals(tag)) {
            return new PrepurchaseItemDropDownBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for prepurchase_item_drop_down is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a multi-view case, so a recognised id passes the tag check and still
      // falls through to null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the map gives 0, the same result as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, "_all", is registered, so any other id gives null from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.dranotix.discoveryapi.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_discovery_web_view_0", com.dranotix.prepurchase.R.layout.fragment_discovery_web_view);
      sKeys.put("layout/prepurchase_country_drop_down_layout_0", com.dranotix.prepurchase.R.layout.prepurchase_country_drop_down_layout);
      sKeys.put("layout/prepurchase_item_drop_down_0", com.dranotix.prepurchase.R.layout.prepurchase_item_drop_down);
    }
  }
}
