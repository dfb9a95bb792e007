/*
 * Wraps a FrameLayout root whose only bound child is a ViewPager in the
 * tickets_fragment_voucher_pager layout. Inflating always ends in bind, which either finds the
 * pager by id or throws an exception naming the missing id.
 */
package com.dranotix.tickets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.dranotix.tickets.R;

/**
 * View binding of layout/tickets_fragment_voucher_pager.xml.
 */
public final class TicketsFragmentVoucherPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager viewpagerVouchers;

  private TicketsFragmentVoucherPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager viewpagerVouchers) {
    this.rootView = rootView;
    this.viewpagerVouchers = viewpagerVouchers;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsFragmentVoucherPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsFragmentVoucherPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root. When attachToParent
    // is true it is added to parent by hand on the next lines.
    View root = inflater.inflate(R.layout.tickets_fragment_voucher_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsFragmentVoucherPagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup, so a failure here always reports viewpager_vouchers.
      id = R.id.viewpager_vouchers;
      ViewPager viewpagerVouchers = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerVouchers == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException if the view passed to
      // bind has another type.
      return new TicketsFragmentVoucherPagerBinding((FrameLayout) rootView, viewpagerVouchers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
