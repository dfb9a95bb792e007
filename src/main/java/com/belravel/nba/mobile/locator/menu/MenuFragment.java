/*
 * Shows one amenity: its name, its section, an optional remote image, and its food and beverage
 * lists. The views are found and the button is wired when onCreateView inflates the layout.
 * setData fills them afterwards, so it depends on onCreateView having run first. Pressing the
 * button asks the hosting WebLocatorActivity to show the map.
 */
package com.belravel.nba.mobile.locator.menu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife2;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.fragment.YinzSupportFragment;
import com.belravel.nba.mobile.locator.WebLocatorActivity;
import com.belravel.nba.mobile.locator.data.Amenity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

public class MenuFragment extends YinzSupportFragment implements View.OnClickListener {

	private boolean fromMap;

	TextView mActivityName;
	TextView mActivitySection;
	TextView mFoodLabel;
	TextView mFoodValue;
	TextView mBeverageLabel;
	TextView mBeverageValue;
	ImageView image;

	/**
	 * Each view field stays null until this runs. The lambda registered with the button id routes
	 * presses to onClick.
	 */
	private void bind(View v) {
		mActivityName = (TextView)v.findViewById(R.id.menu_activity_name);
		mActivitySection = (TextView)v.findViewById(R.id.menu_activity_section);
		mFoodLabel = (TextView)v.findViewById(R.id.menu_activity_food_label);
		mFoodValue = (TextView)v.findViewById(R.id.menu_activity_food_value);
		mBeverageLabel = (TextView)v.findViewById(R.id.menu_activity_beverage_label);
		mBeverageValue = (TextView)v.findViewById(R.id.menu_activity_beverage_value);
		image = (ImageView)v.findViewById(R.id.menu_activity_image);
		ButterKnife2.OnClick(v, R.id.menu_activity_button, () -> onClick());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fanzone_locator_menu_activity, container, false);
		bind(rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	/**
	 * A null or empty list hides both the label and the value. A single item is shown as-is,
	 * without trimming. Longer lists are trimmed and joined with the separator string resource, so
	 * ["Pizza ", " Soda"] becomes "Pizza" + separator + "Soda", with no separator after the last
	 * item.
	 */
	private void populateMenu(TextView label, TextView menuList, ArrayList<String> menu) {
		if (menu == null || menu.size() < 1) {
			label.setVisibility(View.GONE);
			menuList.setVisibility(View.GONE);
		}
		else {
			label.setVisibility(View.VISIBLE);	
			menuList.setVisibility(View.VISIBLE);	

			if (menu.size() == 1) {
				menuList.setText(menu.get(0));
			}
			else {
				StringBuilder str = new StringBuilder();
				for (int i=0; i<menu.size() - 1; i++) {
					str.append(menu.get(i).trim())
					.append(getString(R.string.amenities_menu_item_list_separator));
				}
				str.append(menu.get(menu.size() - 1).trim());
				menuList.setText(str.toString());
			}
		}

	}

	/**
	 * The null check skips the call when the fragment is not attached. The cast requires the host
	 * activity to be a WebLocatorActivity.
	 */
	public void onClick() {
		if (getActivity() != null )	{
			((WebLocatorActivity)getActivity()).viewMapFromMenu();
		}
	}

	/**
	 * Writes into the views found by bind, so the fragment's view must already be created. The
	 * image is shown and loaded through Picasso only when the URL is non-empty; otherwise it is
	 * hidden.
	 */
	public void setData(Amenity amenity, String section, boolean fromMap) {

		this.fromMap = fromMap;
		mActivityName.setText(amenity.name);
		mActivitySection.setText(section);
		if (!TextUtils.isEmpty(amenity.imgUrl)) {
			image.setVisibility(View.VISIBLE);
			Picasso.get().load(amenity.imgUrl).into(image);
		}
		else {
			image.setVisibility(View.GONE);
		} 
		populateMenu(mFoodLabel, mFoodValue, amenity.food);
		populateMenu(mBeverageLabel, mBeverageValue, amenity.beverages);
	}

	@Override
	public int getAnalyticsMajorResource() {
		return R.string.analytics_res_major_locator_menu;
	}
}
