/*
 * Turns a vendor menu response into one flat list of submenu headers and orderable items, can
 * splice inline ads into that list, and binds each entry to one of three row layouts.
 * setMenuForVendorResponse must run before setInlineAds, because the ad pass walks the list built
 * by the former. Item rows read the first current order to work out their quantity and to seed a
 * nested CustomizationAdapter. Quantity and customization events go out through the listeners set
 * on this adapter. Header and item rows send one impression per UUID, tracked in
 * mVisitedMenuItems, and ad rows report attach and detach to the ad page, deduplicated by position
 * in mVisibleInlineAds.
 */
package com.belravel.concessions.ui.menu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.concessions.R;
import com.belravel.concessions.ads.AdsManager;
import com.belravel.concessions.ads.model.InlineAd;
import com.belravel.concessions.ads.model.InlineAds;
import com.belravel.concessions.ads.view.InlineAdView;
import com.belravel.concessions.analytics.Actions;
import com.belravel.concessions.analytics.AnalyticsManager;
import com.belravel.concessions.analytics.Page;
import com.belravel.concessions.analytics.impression.VisibilityListener;
import com.belravel.concessions.analytics.impression.VisibilityManager;
import com.belravel.concessions.core.data.model.LineItem;
import com.belravel.concessions.core.data.model.MenuItem;
import com.belravel.concessions.core.data.model.Order;
import com.belravel.concessions.core.data.model.VendorOrder;
import com.belravel.concessions.core.data.model.response.MenuForVendorResponse;
import com.belravel.concessions.core.util.UniversalPicasso;
import com.belravel.concessions.ui.common.OnItemClickListener;
import com.belravel.concessions.util.RoundedCornersTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Assigned in onAttachedToRecyclerView. Holder constructors, image loading and drawable
     * lookups read it, so it is populated once the adapter is attached.
     */
    private Context mContext;
    /**
     * Mixed list of MenuItem rows of type SUBMENU or ITEM, plus InlineAd objects after
     * setInlineAds. It stays null until setMenuForVendorResponse runs, and getItemCount reports 0
     * in that state.
     */
    private List<Object> mMenuItemList;
    /**
     * Keyed by menu item UUID and set to true once an impression action has fired for it. A later
     * bind of the same UUID therefore skips registering with VisibilityManager.
     */
    private Map<String, Boolean> mVisitedMenuItems = new HashMap<>();
    /**
     * Only the first entry is ever read, both to count quantities at bind time and to find the
     * line item removed on decrement.
     */
    private List<Order> mCurrentOrders;
    private Page mPage;
    /**
     * Adapter positions of ad rows already reported as attached. An entry blocks a repeat attach
     * report for that position until detach or resetVisibleInlineAds removes it.
     */
    private Set<Integer> mVisibleInlineAds = new HashSet<>();

    private MenuAdapterInterfaces.OnOrderUpdateListener mOnOrderUpdateListener;
    private OnItemClickListener<MenuItem> mOnMenuItemImageClickListener;
    private MenuAdapterInterfaces.OnCustomizationItemUpdateListener mOnCustomizationItemUpdateListener;
    private MenuAdapterInterfaces.OnCustomizationDeleteClickListener mOnCustomizationDeleteClickListener;
    private MenuAdapterInterfaces.OnRequiredCustomizationItemUpdateListener mOnRequiredCustomizationItemUpdateListener;
    private MenuAdapterInterfaces.OnStringCustomizationItemUpdateListener mOnStringCustomizationItemUpdateListener;
    private MenuForVendorResponse mMenuForVendorResponse;
    private AdsManager.AdPage mAdPage;

    /**
     * getItemViewType returns 0 for a row that matches none of these three values, and
     * onCreateViewHolder has no layout for 0.
     */
    private static final int HEADER_VIEW_TYPE = 11;
    private static final int MENU_ITEM_VIEW_TYPE = 10;
    private static final int INLINE_AD_VIEW_TYPE = 1912;

    /**
     * Compared against MenuItem.getType(). Menu entries of any other type are dropped while the
     * list is flattened.
     */
    private static final String SUBMENU = "SUBMENU";
    private static final String ITEM = "ITEM";

    /**
     * The page is passed along with every impression action and every ad render or attach call.
     */
    public MenuAdapter(Page page) {
        this.mPage = page;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each layout is inflated with attachToRoot false because RecyclerView adds the row to the
        // parent itself.
        switch (viewType) {
            case MENU_ITEM_VIEW_TYPE:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.com_belravel_concessions_ui_item_menu_item, parent, false);
                return new MenuItemViewHolder(view);
            case HEADER_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.com_belravel_concessions_ui_item_header, parent, false);
                return new HeaderViewHolder(view);
            case INLINE_AD_VIEW_TYPE:
                view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.com_belravel_concessions_ui_item_inline_ad, parent, false);
                return new InlineAdViewHolder(view);
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MenuItem menuItem;
        // The casts are safe only because getItemViewType derives the view type from the same list
        // element's class and type, so each case sees the class it expects.
        switch (holder.getItemViewType()) {
            case MENU_ITEM_VIEW_TYPE:
                menuItem = (MenuItem) mMenuItemList.get(position);
                ((MenuItemViewHolder) holder).bind(menuItem);
                break;
            case HEADER_VIEW_TYPE:
                menuItem = (MenuItem) mMenuItemList.get(position);
                ((HeaderViewHolder) holder).bind(menuItem);
                break;
            case INLINE_AD_VIEW_TYPE:
                InlineAd inlineAd = (InlineAd) mMenuItemList.get(position);
                ((InlineAdViewHolder) holder).bind(inlineAd);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mMenuItemList == null ? 0 : mMenuItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in order: a MenuItem of type ITEM becomes a menu row, a MenuItem of type
        // SUBMENU becomes a header, and an InlineAd becomes an ad row.
        Object item = mMenuItemList.get(position);
        if (item instanceof MenuItem && ITEM.equals(((MenuItem) item).getType())) {
            return MENU_ITEM_VIEW_TYPE;
        } else if (item instanceof MenuItem && SUBMENU.equals(((MenuItem) item).getType())) {
            return HEADER_VIEW_TYPE;
        } else if (item instanceof InlineAd) {
            return INLINE_AD_VIEW_TYPE;
        }
        return 0;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The adapter position is the deduplication key. A position already in the set is skipped,
        // so the ad page hears about at most one attach per position until that row detaches.
        if (holder instanceof InlineAdViewHolder && !mVisibleInlineAds.contains(holder.getAdapterPosition())) {
            mAdPage.inlineAdViewAttachedToWindow((InlineAdView) holder.itemView, mPage);
            mVisibleInlineAds.add(holder.getAdapterPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Detach is reported every time, and it frees the position so the next attach of a row
        // there is reported again.
        if (holder instanceof InlineAdViewHolder) {
            mAdPage.inlineAdViewDetachedFromWindow((InlineAdView) holder.itemView);
            mVisibleInlineAds.remove(holder.getAdapterPosition());
        }
    }

    /**
     * Empties the attached-position set so that every ad row currently attached or later attached
     * is reported to the ad page again.
     */
    void resetVisibleInlineAds() {
        mVisibleInlineAds.clear();
    }

    void setMenuForVendorResponse(MenuForVendorResponse menuForVendorResponse
            , List<Order> currentOrders) {
        // Rebuilding the list here discards any InlineAd entries inserted earlier. setInlineAds
        // has to be called again afterwards to restore them.
        mMenuItemList = processMenuForVendor(menuForVendorResponse);
        mMenuForVendorResponse = menuForVendorResponse;
        mCurrentOrders = currentOrders;
        notifyDataSetChanged();
    }

    void setInlineAds(InlineAds inlineAds, AdsManager.AdPage adPage) {
        // The ad page is stored even when no ads are supplied, because bind, attach and detach on
        // ad rows all call it. The ad pass below needs mMenuItemList to have been set first.
        mAdPage = adPage;
        if (inlineAds != null && inlineAds.getAds() != null) {
            // The first pass collects only ITEM rows, so an ad's index counts orderable items and
            // skips headers and any ads already in the list.
            List<Object> menuItems = new ArrayList<>();
            for (int i = 0; i < mMenuItemList.size(); i++) {
                Object item = mMenuItemList.get(i);
                if (item instanceof MenuItem && ITEM.equals(((MenuItem) item).getType())) {
                    menuItems.add(item);
                }
            }
            // Insert each ad in front of the menu item whose item index it is placed at
            List<Object> result = new ArrayList<>();
            // Each item's index among items is looked up, and any ad the page returns for that
            // index is placed just before the item. For example, [H1, A, B, H2, C] gives A=0, B=1
            // and C=2; ads for 1 and 2 yield [H1, A, ad1, B, H2, ad2, C]. indexOf returns the
            // first match, so equal items share one index.
            for (int position = 0; position < mMenuItemList.size(); position++) {
                Object item = mMenuItemList.get(position);
                if (item instanceof MenuItem && ITEM.equals(((MenuItem) item).getType())) {
                    InlineAd inlineAd = adPage.getInlineAd(menuItems.indexOf(item));
                    if (inlineAd != null) {
                        result.add(inlineAd);
                    }
                }
                result.add(item);
            }
            // The spliced list replaces the current one, and the full-data notify makes every row
            // rebind with its new position.
            mMenuItemList = new ArrayList<>(result);
            notifyDataSetChanged();
        }
    }

    void setOnOrderUpdateListener(MenuAdapterInterfaces.OnOrderUpdateListener onOrderUpdateListener) {
        mOnOrderUpdateListener = onOrderUpdateListener;
    }

    void setOnMenuItemImageClickListener(OnItemClickListener<MenuItem> onMenuItemImageClickListener) {
        mOnMenuItemImageClickListener = onMenuItemImageClickListener;
    }

    public void setOnCustomizationItemUpdateListener(MenuAdapterInterfaces.OnCustomizationItemUpdateListener onCustomizationItemUpdateListener) {
        mOnCustomizationItemUpdateListener = onCustomizationItemUpdateListener;
    }

    public void setOnCustomizationDeleteClickListener(MenuAdapterInterfaces.OnCustomizationDeleteClickListener onCustomizationDeleteClickListener) {
        mOnCustomizationDeleteClickListener = onCustomizationDeleteClickListener;
    }

    public void setOnRequiredCustomizationItemUpdateListener(MenuAdapterInterfaces.OnRequiredCustomizationItemUpdateListener onRequiredCustomizationItemUpdateListener) {
        mOnRequiredCustomizationItemUpdateListener = onRequiredCustomizationItemUpdateListener;
    }

    public void setOnStringCustomizationItemUpdateListener(MenuAdapterInterfaces.OnStringCustomizationItemUpdateListener onStringCustomizationItemUpdateListener) {
        mOnStringCustomizationItemUpdateListener = onStringCustomizationItemUpdateListener;
    }

    /**
     * Each holder owns one CustomizationAdapter that is reused across binds and cleared at the
     * start of each item's data.
     */
    private class MenuItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private TextView mNameTextView;
        private TextView mPriceTextView;
        private QuantityCounterView mQuantityCounterView;
        private CustomizationAdapter mCustomizationAdapter;
        private RecyclerView mCustomizationRecyclerView;
        private View mAddDetailsContainer;
        private TextView mDescriptionTextView;

        MenuItemViewHolder(View itemView) {
            super(itemView);
            mCustomizationAdapter = new CustomizationAdapter();
            mImageView = itemView.findViewById(R.id.image);
            mNameTextView = itemView.findViewById(R.id.name);
            mPriceTextView = itemView.findViewById(R.id.price);
            mAddDetailsContainer = itemView.findViewById(R.id.container_add_details);
            mDescriptionTextView = itemView.findViewById(R.id.description);
            mQuantityCounterView = itemView.findViewById(R.id.quantity_counter);
            mCustomizationRecyclerView = itemView.findViewById(R.id.customization_recycler_view);
            // The nested customization list scrolls horizontally inside the row and uses the
            // context captured when the adapter was attached.
            mCustomizationRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mCustomizationRecyclerView.setAdapter(mCustomizationAdapter);
        }

        void bind(final MenuItem menuItem) {

            // Visibility is restored first because a recycled holder may have been hidden by a
            // previous item that had no image.
            mImageView.setVisibility(View.VISIBLE);

            // Image source priority is the menu item's own URL, then the product's URL, and
            // otherwise the image view is hidden.
            if (!TextUtils.isEmpty(menuItem.getImageURL())) {
                UniversalPicasso.getInstance().loadURLIntoImageViewWithTransformation(mContext, menuItem.getImageURL(), new RoundedCornersTransform(), mImageView);
            } else if (menuItem.getProduct() != null && !TextUtils.isEmpty(menuItem.getProduct().getImageURL())) {
                UniversalPicasso.getInstance().loadURLIntoImageViewWithTransformation(mContext, menuItem.getProduct().getImageURL(), new RoundedCornersTransform(), mImageView);
            } else {
                mImageView.setVisibility(View.GONE);
            }
            if (mOnMenuItemImageClickListener != null) {
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnMenuItemImageClickListener.onItemClick(menuItem);
                    }
                });
            }

            if (menuItem.getProduct() != null) {
                mNameTextView.setText(menuItem.getProduct().getName());
                mDescriptionTextView.setText(menuItem.getProduct().getDescription());
            }

            // The price is formatted with the venue's currency formatter from the stored response,
            // so that response must already be set.
            mPriceTextView.setText(mMenuForVendorResponse.getVenue().getCurrencyFormatter().format(menuItem.getPrice()));
            // Each of these four blocks wraps one adapter-level listener so the nested adapter's
            // events are forwarded unchanged. A wrapper is installed only when the matching outer
            // listener exists.
            if (mOnCustomizationItemUpdateListener != null) {
                mCustomizationAdapter.setOnCustomizationItemUpdateListener(
                        new CustomizationAdapter.OnCustomizationItemUpdateListener() {
                            @Override
                            public void onCustomizationItemAdded(MenuItem menuItem, LineItem lineItem) {
                                mOnCustomizationItemUpdateListener.onCustomizationItemAdded(menuItem, lineItem);
                            }

                            @Override
                            public void onCustomizationItemRemoved(LineItem lineItem) {
                                mOnCustomizationItemUpdateListener.onCustomizationItemRemoved(lineItem);
                            }
                        }
                );
            }
            if (mOnCustomizationDeleteClickListener != null) {
                mCustomizationAdapter.setOnCustomizationDeleteClickListener(
                        new CustomizationAdapter.OnCustomizationDeleteClickListener() {
                            @Override
                            public void onCustomizationDeleteClick(LineItem lineItem) {
                                mOnCustomizationDeleteClickListener.onCustomizationDeleteClick(lineItem);
                            }
                        }
                );
            }
            if (mOnRequiredCustomizationItemUpdateListener != null) {
                mCustomizationAdapter.setOnRequiredCustomizationItemUpdateListener(
                        new CustomizationAdapter.OnRequiredCustomizationItemUpdateListener() {
                            @Override
                            public void onCustomizationItemUpdated(MenuItem menuItem1, LineItem lineItem) {
                                mOnRequiredCustomizationItemUpdateListener.onCustomizationItemUpdated(menuItem1, lineItem);
                            }
                        }
                );
            }
            if (mOnStringCustomizationItemUpdateListener != null) {
                mCustomizationAdapter.setOnStringCustomizationItemUpdateListener(
                        new CustomizationAdapter.OnStringCustomizationItemUpdateListener() {
                            @Override
                            public void onStringCustomizationItemUpdated(String review, MenuItem menuItem1, LineItem lineItem) {
                                mOnStringCustomizationItemUpdateListener.onStringCustomizationItemUpdated(review, menuItem1, lineItem);
                            }
                        }
                );
            }
            // The reset comes before the menu and item are set, so line items from a previously
            // bound item do not carry into this row. addLineItem below then appends the current
            // ones.
            mCustomizationAdapter.resetData();
            mCustomizationAdapter.setMenu(mMenuForVendorResponse);
            mCustomizationAdapter.setMenuItem(menuItem);

            String productUuid = menuItem.getProduct().getUUID();

            // Only the first current order is considered. A null or empty order list gives a
            // quantity of 0 and no customization entries.
            Order order = mCurrentOrders == null || mCurrentOrders.isEmpty() ? null : mCurrentOrders.get(0);

            int quantity = 0;

            // A line item counts when its product UUID matches and its vendor order belongs to
            // this menu's vendor, and each match is also added to the nested adapter. For example,
            // three line items for this vendor, two of them for this product, give quantity 2 and
            // two customization entries.
            if (order != null) {
                for (VendorOrder vendorOrder : order.getVendorOrders()) {
                    if (vendorOrder.getLineItems() != null) {
                        for (LineItem lineItem : vendorOrder.getLineItems()) {
                            if (lineItem.getProduct().getUUID().equals(productUuid)
                                    && mMenuForVendorResponse.getVendor().equals(vendorOrder.getVendor())) {
                                mCustomizationAdapter.addLineItem(lineItem);
                                quantity++;
                            }
                        }
                    }
                }
            }

            mQuantityCounterView.setCount(quantity);
            // Increment forwards the menu item itself. Decrement looks up mCurrentOrders again at
            // click time to find an existing line item to remove.
            mQuantityCounterView.setOnIncDecClickListener(new QuantityCounterView.OnIncDecClickListener() {
                @Override
                public void onIncrementClick(QuantityCounterView view) {
                    if (mOnOrderUpdateListener != null) {
                        mOnOrderUpdateListener.onOrderAdded(view, menuItem);
                    }
                }

                @Override
                public void onDecrementClick(QuantityCounterView view) {
                    if (mOnOrderUpdateListener != null) {
                        String productUuid = menuItem.getProduct().getUUID();

                        Order order = mCurrentOrders == null || mCurrentOrders.isEmpty() ? null : mCurrentOrders.get(0);

                        if (order != null) {
                            for (VendorOrder vendorOrder : order.getVendorOrders()) {
                                if (vendorOrder.getLineItems() == null) {
                                    continue;
                                }
                                // The break leaves only the inner loop, so one matching line item
                                // per vendor order is removed. If two vendor orders for this
                                // vendor each hold a match, onOrderRemoved fires twice.
                                for (LineItem lineItem : vendorOrder.getLineItems())
                                    if (lineItem.getProduct().getUUID().equals(productUuid)
                                            && mMenuForVendorResponse.getVendor().equals(vendorOrder.getVendor())) {
                                        mOnOrderUpdateListener.onOrderRemoved(view, lineItem);
                                        break;
                                    }
                            }
                        }

                    }
                }
            });

            // Expand and collapse are offered only when the item has both customization entries
            // and child items. The name, the description and the details container all toggle the
            // same list, with a right arrow for collapsed and a down arrow for expanded.
            if (mCustomizationAdapter.getItemCount() > 0 && menuItem.getChildItems() != null && !menuItem.getChildItems().isEmpty()) {
                mNameTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCustomizationRecyclerView.getVisibility() == View.VISIBLE) {
                            ImageView imageView = mAddDetailsContainer.findViewById(R.id.image_view_arrow);
                            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.com_belravel_concessions_ui_ic_keyboard_arrow_right_black_24dp));
                            mCustomizationRecyclerView.setVisibility(View.GONE);
                        } else {
                            ImageView imageView = mAddDetailsContainer.findViewById(R.id.image_view_arrow);
                            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.com_belravel_concessions_ui_ic_keyboard_arrow_down_black_24dp));
                            mCustomizationRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                mDescriptionTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCustomizationRecyclerView.getVisibility() == View.VISIBLE) {
                            ImageView imageView = mAddDetailsContainer.findViewById(R.id.image_view_arrow);
                            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.com_belravel_concessions_ui_ic_keyboard_arrow_right_black_24dp));
                            mCustomizationRecyclerView.setVisibility(View.GONE);
                        } else {
                            ImageView imageView = mAddDetailsContainer.findViewById(R.id.image_view_arrow);
                            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.com_belravel_concessions_ui_ic_keyboard_arrow_down_black_24dp));
                            mCustomizationRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                mAddDetailsContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mCustomizationRecyclerView.getVisibility() == View.VISIBLE) {
                            ImageView imageView = mAddDetailsContainer.findViewById(R.id.image_view_arrow);
                            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.com_belravel_concessions_ui_ic_keyboard_arrow_right_black_24dp));
                            mCustomizationRecyclerView.setVisibility(View.GONE);
                        } else {
                            ImageView imageView = mAddDetailsContainer.findViewById(R.id.image_view_arrow);
                            imageView.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.com_belravel_concessions_ui_ic_keyboard_arrow_down_black_24dp));
                            mCustomizationRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                mAddDetailsContainer.setVisibility(View.VISIBLE);
            } else {
                mAddDetailsContainer.setVisibility(View.GONE);
            }

            // A missing entry or a false value both count as not yet seen. On the first visible
            // callback the impression is sent, the UUID is recorded and the view is unregistered,
            // so at most one impression is sent per UUID.
            if (mVisitedMenuItems.get(menuItem.getUUID()) == null || !mVisitedMenuItems.get(menuItem.getUUID())) {
                VisibilityManager.getInstance().register(itemView, new VisibilityListener() {
                    @Override
                    public void onVisibilityChanged(View view, boolean visible) {
                        if (visible) {
                            AnalyticsManager.performAction(new Actions.MenuItemImpressionAction(menuItem),
                                    mPage);
                            mVisitedMenuItems.put(menuItem.getUUID(), true);
                            VisibilityManager.getInstance().unregister(view);
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows the submenu heading and uses the same one-time impression logic as item rows, keyed by
     * the submenu's UUID.
     */
    private class HeaderViewHolder extends RecyclerView.ViewHolder {

        private TextView mTextView;

        HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.header);
        }

        void bind(final MenuItem menuItem) {
            mTextView.setText(menuItem.getHeading());

            // Shares mVisitedMenuItems with item rows, so a header and an item with the same UUID
            // would suppress each other's impression.
            if (mVisitedMenuItems.get(menuItem.getUUID()) == null || !mVisitedMenuItems.get(menuItem.getUUID())) {
                VisibilityManager.getInstance().register(itemView, new VisibilityListener() {
                    @Override
                    public void onVisibilityChanged(View view, boolean visible) {
                        if (visible) {
                            AnalyticsManager.performAction(new Actions.MenuItemImpressionAction(menuItem),
                                    mPage);
                            mVisitedMenuItems.put(menuItem.getUUID(), true);
                            VisibilityManager.getInstance().unregister(view);
                        }
                    }
                });
            }
        }
    }

    /**
     * All rendering is delegated to the ad page, which receives the holder's current adapter
     * position.
     */
    class InlineAdViewHolder extends RecyclerView.ViewHolder {

        private InlineAdView mInlineAdView;

        InlineAdViewHolder(@NonNull View itemView) {
            super(itemView);
            mInlineAdView = itemView.findViewById(R.id.inline_ad_view);
        }

        void bind(InlineAd inlineAd) {
            mAdPage.renderInlineAd(mInlineAdView, inlineAd, mPage, getAdapterPosition());
        }
    }

    /**
     * Walks the top-level entries in order and expands each submenu in place with its header
     * first. A null menu list yields an empty result.
     */
    private List<Object> processMenuForVendor(MenuForVendorResponse response) {
        List<Object> result = new ArrayList<>();

        if (response.getMenuItems() != null) {
            for (MenuItem menuItem : response.getMenuItems()) {
                if (SUBMENU.equals(menuItem.getType())) {
                    result.addAll(processSubMenu(menuItem));
                } else if (ITEM.equals(menuItem.getType())) {
                    result.add(menuItem);
                }
            }
        }

        return result;
    }

    /**
     * Recurses depth-first, with each submenu header placed before its children. For example, S
     * with children [I1, S2[I2], I3] yields [S, I1, S2, I2, I3]. The child list is iterated
     * directly, so every submenu needs a non-null child list.
     */
    private List<MenuItem> processSubMenu(MenuItem subMenu) {
        List<MenuItem> result = new ArrayList<>();
        result.add(subMenu);
        for (MenuItem menuItem : subMenu.getChildItems()) {
            if (SUBMENU.equals(menuItem.getType())) {
                result.addAll(processSubMenu(menuItem));
            } else if (ITEM.equals(menuItem.getType())) {
                result.add(menuItem);
            }
        }
        return result;
    }
}
