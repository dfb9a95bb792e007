/*
 * Backs a list that shows one of three things, chosen by a mode: category names, the subcategory
 * names of one category, or amenities. Amenity lists are filtered to those with a location visible
 * from the user's seating section, then sorted against that location. Changing the amenity list or
 * the user location rebuilds the filtered list. The count, item, view type and view methods all
 * switch on the same mode, so the mode and the lists it reads must be set together.
 */
package com.belravel.nba.mobile.locator.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.belravel.common.android.ui.GenericListAdapter;
import com.belravel.nba.mobile.locator.data.Amenities;
import com.belravel.nba.mobile.locator.data.Amenity;
import com.belravel.nba.mobile.locator.data.Categories;
import com.belravel.nba.mobile.locator.data.Location;
import com.belravel.nba.mobile.locator.data.SeatingLocation;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class CategoryListAdapter extends GenericListAdapter
{
    /**
     * The list given to the constructor; category mode and the no-argument subcategory mode go
     * back to it.
     */
    private ArrayList<Amenity> allAmenities;
    private ArrayList<Amenity> amenities; // unfiltered
    /**
     * Rebuilt by getVisibleAmenities each time the amenity list or the user location changes.
     */
    private ArrayList<Amenity> visibleAmenities;
    private ArrayList<String> subcategories;
    private Categories categories;
    private SeatingLocation user_location;
    private Mode mode;

    public CategoryListAdapter(Context context, Categories categories, ArrayList<Amenity> amenities)
    {
        super(context);
        this.allAmenities = amenities;
        this.categories = categories;
        this.mode = Mode.CATEGORY;
        this.user_location = new SeatingLocation();
        setAmenities(amenities);
    }

    public SeatingLocation getUserLocation()
    {
        return user_location;
    }

    /**
     * Visibility depends on the user's section, so the filtered list is rebuilt here.
     */
    public void setUserLocation(SeatingLocation location)
    {
        this.user_location = location;
        getVisibleAmenities();
    }

    public void setAmenitiesMode(ArrayList<Amenity> amenities)
    {
        this.mode = Mode.AMENITIES;
        setAmenities(amenities);
    }

    private void setAmenities(ArrayList<Amenity> amenities)
    {
        // A null list becomes an empty one, so the filter loop and the AMENITIES count give zero
        // rows instead of failing.
        this.amenities = amenities == null ? new ArrayList<Amenity>() : amenities;
        getVisibleAmenities();
    }

    public ArrayList<Amenity> visibleAmenities() {
        return visibleAmenities;
    }

    /**
     * Each amenity is added at most once. The break stops at its first location visible from
     * user_location.int_name, so one with three visible locations still yields one row. The result
     * is sorted against the user's location.
     */
    private void getVisibleAmenities(){
        visibleAmenities = new ArrayList<Amenity>();

        for (Amenity a : amenities)
        {
            for (Location l : a)
            {
                if (l.isVisibleFromSection(user_location.int_name)){
                    visibleAmenities.add(a);
                    break;
                }
            }
        }

        Amenities.sortAmenities(visibleAmenities, user_location);
    }

    public void setSubcategoryMode(String category)
    {
        // Only the mode and subcategory list change here. The amenity lists keep their last
        // values.
        this.subcategories = (ArrayList<String>) categories.get(category);
        this.mode = Mode.SUBCATEGORY;
    }

    public void setSubcategoryMode()
    {
        mode = Mode.SUBCATEGORY;
        setAmenities(allAmenities);
    }

    public void setCategoryMode()
    {
        mode = Mode.CATEGORY;
        setAmenities(allAmenities);
    }

    public Mode getMode()
    {
        return mode;
    }

    @Override
    public int getCount()
    {
        switch (mode)
        {
            case SUBCATEGORY: return subcategories.size();
            case AMENITIES: return visibleAmenities.size();
            default: return categories.getCategories().size();
        }
    }

    @Override
    public Object getItem(int position)
    {
        switch (mode)
        {
            case SUBCATEGORY: return subcategories.get(position);
            case AMENITIES: return visibleAmenities.get(position);
            default: return categories.getCategories().get(position);
        }
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public int getItemViewType(int position)
    {
        switch (mode)
        {
            // Amenity rows use a different layout, so they get type 1 and text rows get type 0.
            // With getViewTypeCount at 2, a recycled convertView always has the layout its row
            // needs.
            case AMENITIES: return 1;
            default: return 0;
        }
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public boolean isEmpty()
    {
        return getCount() == 0;
    }

    @Override
    public boolean areAllItemsEnabled()
    {
        return true;
    }

    @Override
    public boolean isEnabled(int position)
    {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {}

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {}

    @Override
    public boolean hasStableIds()
    {
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        switch (mode)
        {
            case CATEGORY:
            case SUBCATEGORY:
                if (convertView == null) convertView = inflate.inflate(R.layout.fanzone_locator_list_pick_list_item, null);
                String text = (String) getItem(position);
                format.formatTextView(convertView, R.id.list_pick_list_item_label, text);
                break;
            case AMENITIES:
                // A recycled view is reused as is, and only its name and sections text are set
                // again.
                if (convertView == null) convertView = inflate.inflate(R.layout.fanzone_locator_activity_list_item_location, null);
                Amenity amenity = (Amenity) getItem(position);
                format.formatTextView(convertView, R.id.locator_activity_list_item_location_name, amenity.name);
                ArrayList<Location> visibleSections = new ArrayList<Location>();
                // The visibility test repeats the one in getVisibleAmenities, so only sections the
                // user can see are listed.
                for (Location l : amenity)
                    if (l.isVisibleFromSection(user_location.int_name)) visibleSections.add(l);
                int count = visibleSections.size();

                // All sections but the last get a trailing ", ", and the last is appended on its
                // own. For visible sections 101, 102 and 105 the text is "Sections: 101, 102,
                // 105", and for 101 alone it is "Section: 101". With no visible sections this
                // label is not set.
                if (count > 0){
                    StringBuffer message = new StringBuffer();
                    message.append(count == 1 ? "Section: " : "Sections: ");
                    for (int i = 0; i < count - 1; i++)
                        message.append(String.valueOf(visibleSections.get(i).section))
                            .append(", ");
                    message.append(String.valueOf(visibleSections.get(count - 1).section));
                    format.formatTextView(convertView,
                                          R.id.locator_activity_list_item_location_sections,
                                          message.toString());
                }
                break;
        }
        return convertView;
    }

    public enum Mode
    {
        CATEGORY,
        SUBCATEGORY,
        AMENITIES
    }
}
