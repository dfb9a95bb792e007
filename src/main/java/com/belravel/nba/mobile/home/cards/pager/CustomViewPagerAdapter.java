package com.belravel.nba.mobile.home.cards.pager;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.belravel.common.android.model.CardData;
import com.belravel.common.android.ui.UiUtils;
import com.belravel.nba.mobile.home.cards.Card;
import com.belravel.nba.mobile.home.cards.Layout;
import com.belravel.nba.mobile.home.cards.ShadowCard;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class CustomViewPagerAdapter extends PagerAdapter {
    private List<BaseViewHolder> mViewList = new ArrayList<>();
    private List<?> dataItems;
    private float pageWidth;
    private ShadowCard card;

    /**
     * Constructor for CustomViewPagerAdapter
     *
     * @param pageWidth pager width
     * @param card card object
     */
    public CustomViewPagerAdapter(float pageWidth, ShadowCard card) {
        this.pageWidth = pageWidth;

        this.card = card;
        if (card.getData() instanceof List) {
            this.dataItems = (List<?>) card.getData();
        }

    }

    /**
     * Adds view to list
     *
     * @param view BaseViewHolder object
     */
    public void addView(final BaseViewHolder view) {
        mViewList.add(view);
    }

    /**
     * @return Returns number of pages
     */
    @Override
    public int getCount() {
        // Stack cards report an effectively endless page count so the pager can keep scrolling;
        // positions are mapped back onto the data with getCurrentPosition.
        if(card.getCardType() == Card.CardType.Stack){
            return Integer.MAX_VALUE;
        }
        // Throws if the card data was not a List, because dataItems then stays null.
        return dataItems.size();
    }

    /**
     * @param view   current view
     * @param object object of view
     * @return boolean
     */
    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // A stack page is wrapped in a LinearLayout by instantiateItem, so the key object is the
        // wrapper's first child, not the page view itself.
        if(card.getCardType() == Card.CardType.Stack){
            return ((LinearLayout)view).getChildAt(0) == object;
        }
        return view == object;
    }

    /**
     * Adds view to container
     *
     * @param container pager container
     * @param position  position of the view
     * @return the item view
     */
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The returned key is always the holder's own itemView, even for stacks, which is why
        // isViewFromObject looks inside the wrapper. Stacks fold the position onto the holders,
        // which may outnumber the data items so that pages alive together never share one.
        BaseViewHolder itemView = mViewList.get(card.getCardType() == Card.CardType.Stack ? position % mViewList.size() : position);
        // Guards only the bind and attach; a null holder still fails on the return below, and an
        // empty list still fails first for stacks, dividing by zero.
        if(itemView != null && card != null && dataItems != null && dataItems.size()>0){
            // Each page gets a view of the parent card narrowed to one data item, so the holder
            // renders a single entry while sharing the card's settings.
            itemView.bind(new ShadowCard() {
                @Override
                public Object getData() {
                    return cardDataToList(dataItems.get(getCurrentPosition(position)));
                }

                @Override
                public Style getStyle() {
                    // Read from the parent card each time, so the changes below land on whatever
                    // object the card or its overrides return.
                    Style fragmentStyle = card.getStyle();
                    Object item = getData();
                    Object asset = null;
                    if(item instanceof List){
                        List<?> itemList = (List<?>) item;
                        if(!itemList.isEmpty()){
                            asset = itemList.get(0);
                        }

                    }
                    if (asset instanceof CardData.CardDataProvider) {
                        HashSet<String> conditions = ((CardData.CardDataProvider) asset).getCardData().getOverrideConditions();
                        // When the first item carries override conditions, the matching override
                        // style replaces the card style for this page.
                        fragmentStyle = fragmentStyle.getStyleOverrides().getStyle(conditions);
                    }
                    // Pages never draw the card's background image or shadow themselves.
                    fragmentStyle.setCardBackgroundImageUrl("");
                    fragmentStyle.setShadowVisible(false);
                    return fragmentStyle;
                }

                @Override
                public Card.CardType getCardType() {
                    return card.getCardType();
                }

                @Override
                public Card.ContentType getContentType() {
                    return card.getContentType();
                }

                @Override
                public Card.Parameters getParameters() {
                    return card.getParameters();
                }

                @Override
                public Layout getLayout() {
                    return card.getLayout();
                }

                @Override
                public String getResolvedPreset() {
                    return card.getResolvedPreset();
                }

                @Override
                public Boolean hasCardHeader() {
                    return card.hasCardHeader();
                }

                @Override
                public int getStartingColumnIndex() {
                    return card.getStartingColumnIndex();
                }

                @Override
                public String getAnalyticsId() {
                    return card.getAnalyticsId();
                }

                @Override
                public String getInternalName() {
                    return card.getInternalName();
                }

                @Override
                public int getCarouselPosition() {
                    // Reports the wrapped index, so a stack at pager position 7 with 3 items
                    // reports 1.
                    return getCurrentPosition(position);
                }

                @Override
                public HashMap<String, String> getAdditionalCardData() {
                    return card.getAdditionalCardData();
                }

                @Override
                public String getTimeFormat() {
                    return card.getTimeFormat();
                }

                @Override
                public String getDateFormat() {
                    return card.getDateFormat();
                }

                @Override
                public Boolean getPersistOnRefresh() {
                    return card.getPersistOnRefresh();
                }
            });
            // A holder is reused across positions, so it must be detached from its old parent
            // before being added again or addView throws.
            if (itemView.itemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) itemView.itemView.getParent()).removeView(itemView.itemView);
            }
            if(card.getCardType() == Card.CardType.Stack) {
                LinearLayout linearLayout = getLinearLayoutWrapper(itemView.itemView.getContext());
                linearLayout.setTag(position);
                linearLayout.addView(itemView.itemView);
                container.addView(linearLayout);
            } else {
                container.addView(itemView.itemView);
            }
        }

        return itemView.itemView;
    }

    /*
        Wraps a stacked card in a transparent vertical layout with side and bottom
        padding so the card's shadow stays visible.
         */
    private static LinearLayout getLinearLayoutWrapper(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams parentLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(parentLayoutParams);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundColor(Color.TRANSPARENT);
        // The 12dp sides and 40dp bottom leave room for the shadow around the stacked card.
        linearLayout.setPadding(UiUtils.dpToPixels(12),0,UiUtils.dpToPixels(12),UiUtils.dpToPixels(40));
        return linearLayout;
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position, final Object object) {
        // Uses the same holder index as instantiateItem so the matching holder is told it left
        // the window.
        mViewList.get(card.getCardType() == Card.CardType.Stack ? position % mViewList.size() : position).onDetachedFromWindow();
        // For stacks the key is the inner view, so the wrapper made for this position is removed
        // from the container instead (a reused holder may already sit in a newer wrapper).
        if (card.getCardType() == Card.CardType.Stack) {
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                if (Integer.valueOf(position).equals(container.getChildAt(i).getTag())) {
                    container.removeViewAt(i);
                }
            }
        } else {
            container.removeView((View) object);
        }
    }

    /**
     * Clearing all views
     */
    public void clearAllViews() {
        // Only empties the holder list; pages already attached stay until the pager destroys them.
        mViewList.clear();
    }

    /**
     * Gets page width for given page number
     *
     * @param position position of the page
     * @return page width
     */
    @Override
    public float getPageWidth(final int position) {
        return pageWidth;
    }

    /**
     * Wraps a single item in a list
     *
     * @param item item to wrap
     * @param <T> item type
     * @return list holding only the item
     */
    private <T> List<T> cardDataToList(T item) {
        List<T> list = new ArrayList<>();
        list.add(item);
        return list;
    }

    public List<?> getDataItems() {
        return dataItems;
    }

    public List<BaseViewHolder> getViewsList() {
        return mViewList;
    }

    /**
     * For stacks, folds an endless position onto the data: with 4 items, position 9 maps to 1.
     * Divides by zero when the list is empty.
     */
    public int getCurrentPosition(int position) {
        if(card.getCardType() == Card.CardType.Stack){
            return position % dataItems.size();
        } else {
            return position;
        }
    }
}
