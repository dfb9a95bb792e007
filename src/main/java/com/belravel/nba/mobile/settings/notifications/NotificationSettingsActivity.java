/*
 * Shows the push-notification settings screen: a master opt-in row, an enable/disable checkbox
 * pair for each visible, non-test tag from BetterC2DMManager.getTagData, and a favourite-player
 * row in the NBAD league app. Row models are built once in populateViews and turned into views
 * again on every resume. Clicks are refused while a request is pending or until POST_NOTIFICATIONS
 * is granted on Android 13 and later; after that they go to BetterC2DMManager with this activity
 * as the listener. The four listener callbacks hide the spinner, clear pending, and then sync or
 * roll back the checkboxes. Opting out takes two steps: every tag is set to false, then
 * optIn(false) is called from onSettingsUpdateSuccess.
 */
package com.belravel.nba.mobile.settings.notifications;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.FontService;
import com.belravel.common.android.util.Popup;
import com.belravel.nba.mobile.c2dm.BetterC2DMManager;
import com.belravel.nba.mobile.c2dm.NotificationTag;
import com.belravel.nba.mobile.c2dm.NotificationTags;
import com.belravel.nba.mobile.settings.application.ApplicationSettingsActivity;
import com.belravel.nba.mobile.util.config.Config;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

//has a public constant for notifications enabled from popup intent extra
//goes to team picker activity on team notifications click
public class NotificationSettingsActivity extends YinzMenuActivity implements View.OnClickListener, BetterC2DMManager.RegistrationListener, ActivityCompat.OnRequestPermissionsResultCallback
{
	/**
	 * Master opt-in pair; these fields always point at the NOTIFICATION_ENABLE row, never at a
	 * per-tag row.
	 */
	private CheckBox enabled;
	private CheckBox disabled;
	private View teamButton;
	private LinearLayout listFrame;
	/**
	 * Per-tag checkboxes, rebuilt on each populateList; each one carries its NotificationTag as
	 * its view tag, which checkBoxForId uses to find it.
	 */
	private ArrayList<CheckBox> enableBoxes;
	private ArrayList<CheckBox> disableBoxes;
	/**
	 * Row models filled once by setupList and turned into views again by each populateList.
	 */
	private ArrayList<ApplicationSettingsActivity.ApplicationSettingsRow> array;
	private boolean enabledFromPopup = false;
	private boolean disabling = false;
	/**
	 * Blocks onClick while set. Set by enableNotifications, by a non-silent disableNotifications
	 * and by the opt-out step in onSettingsUpdateSuccess; every listener callback clears it.
	 */
	private boolean pending;
	/**
	 * Boxes the last per-tag request checked (box_new) and unchecked (box_old);
	 * onSettingsUpdateError swaps them back to roll the screen back.
	 */
	private CheckBox[] box_new;
	private CheckBox[] box_old;
	private boolean isRegisterWhileSingle = false;
	private NotificationTags tag_data;
	public static final String EXTRA_FROM_POPUP = "Notifications enabled from popup";
	public static final String PLAYER_PUSH_ENABLED = "Player push enabled shared pref";
	/**
	 * Kept so onRequestPermissionsResult can replay this click once permission is granted.
	 */
	private View notificationViewClicked;

	@Override
	//enable if opened from the popup; silently disable all tags if notification permission is missing
	public void onCreate( Bundle savedInstanceState )
	{
		// When true, the screen opts in right away, and closing the registration-success popup
		// finishes the activity.
		enabledFromPopup = getIntent().getBooleanExtra(EXTRA_FROM_POPUP, false);
		array = new ArrayList<>();
		super.onCreate(savedInstanceState);
		titlebar.setCenterTitle("NOTIFICATION SETTINGS");
		if(enabledFromPopup)
		{
			enableNotifications();
		}

		if (!hasNotificationPermission(false))
		{
			// The silent path sends every tag as false with no spinner and leaves pending and
			// disabling unset, so no optIn(false) follows.
			disableNotifications(true);
		}

	}

	@Override
	//simply call to setup the list, needs to happen on resume to make sure list is up to date
	protected void onResume()
	{
		super.onResume();
		populateList();
	}

	@Override
	protected void populateViews()
	{
		//populate the view, grab reference to the list frame, and the team notification item to go to team pickers
		setContentView(R.layout.notifications_settings_activity);
		listFrame = findViewById(R.id.table_list_frame);
		teamButton = findViewById(R.id.team_notifications_item);
		if(teamButton != null)
			teamButton.setOnClickListener(this);
		
		tag_data = BetterC2DMManager.getTagData();
		setupList();
	}
	
	private void setupList()
	{
		//add the main, enable/disable, checkbox row
		if(tag_data.size() > 0)
		{
			// The master row exists only when there is at least one tag, so an empty tag list
			// shows no tag rows and no master row.
			array.add(new ApplicationSettingsActivity.ApplicationSettingsRow("Enable Notifications", ApplicationSettingsActivity.ApplicationSettingsRow.Type.NOTIFICATION_ENABLE));
		}
		//now for each one of the tag data, make a row to represent it
		for(NotificationTag t : tag_data)
		{
			if(!t.hidden)
			{
				// if we don't have permission, all tags should be disabled
				if (!hasNotificationPermission(false))
				{
					// Runs for test tags too, even though they get no row, so every non-hidden tag
					// reads as off when permission is missing.
					t.enabled = false;
				}

				if(!t.isTest)
					array.add(new ApplicationSettingsActivity.ApplicationSettingsRow(t));
			}
		}
	}
	
	private void populateList()
	{
		// Clearing and rebuilding both box lists keeps them matched to the views now shown; older
		// boxes are dropped.
		listFrame.removeAllViews();
		disableBoxes = new ArrayList<>();
		enableBoxes = new ArrayList<>();
		
		//based on the type, handle each thing differently, get the setting row, then finish setting it up, and add it to the list
		for(ApplicationSettingsActivity.ApplicationSettingsRow it : array)
		{
			View row = null;
			switch( it.type )
			{
				case NOTIFICATION_ENABLE:
					row = getEnableSettingRow( it );
					enabled = (CheckBox)row.findViewById( R.id.setting_enabled_checkbox );
					FontService.applyGlobalTypeface(enabled);
					disabled = ( CheckBox ) row.findViewById( R.id.setting_disabled_checkbox );
					FontService.applyGlobalTypeface(disabled);
					enabled.setOnClickListener(this);
					disabled.setOnClickListener(this);
					// Master state comes from the static HAS_OPTED_IN flag, not from the
					// individual tags.
					enabled.setChecked(BetterC2DMManager.HAS_OPTED_IN);
					disabled.setChecked(!BetterC2DMManager.HAS_OPTED_IN);
					break;
				case NOTIFICATION_SETTING:
					row = getEnableSettingRow(it);
					NotificationTag t = it.tag;
					// These locals shadow the enabled/disabled fields inside this case only, so
					// the master-row fields are left unchanged.
					CheckBox enabled = (CheckBox)row.findViewById( R.id.setting_enabled_checkbox );
					FontService.applyGlobalTypeface(enabled);
					CheckBox disabled = ( CheckBox ) row.findViewById( R.id.setting_disabled_checkbox );
					FontService.applyGlobalTypeface(disabled);
					TextView tv = (TextView)row.findViewById( R.id.setting_label );
					tv.setText( t.description );
					enabled.setOnClickListener(this);
					enabled.setChecked( t.enabled );
					enabled.setTag( t );
					disabled.setChecked( !(t.enabled ) );
					disabled.setOnClickListener(this);
					disabled.setTag( t );
					enableBoxes.add( enabled );
					disableBoxes.add( disabled );
					break;
				case HEADER:
					row = getHeaderRow(it);
					break;
			}
			if(row != null)
				listFrame.addView(row);
		}
		//put in the "FAV PLAYER PUSH" option for NBAD here
		if( Config.isNBADLeagueApp() )
		{
			// The player-push row is not added to enableBoxes or disableBoxes; it has its own
			// listeners and keeps its state in default SharedPreferences under
			// PLAYER_PUSH_ENABLED.
			final View v = inflate.inflate(R.layout.settings_item_enable, listFrame, false);
			TextView label = (TextView)v.findViewById(R.id.setting_label);
			final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
			boolean b = sp.getBoolean(PLAYER_PUSH_ENABLED, false);
			
			// If the inflated layout has no label, the row is still added but gets no values or
			// listeners.
			if(label != null)
			{
				label.setText(getResources().getString(R.string.fav_player_notif));
				final CheckBox on = (CheckBox)v.findViewById(R.id.setting_enabled_checkbox);
				final CheckBox off = (CheckBox)v.findViewById(R.id.setting_disabled_checkbox);
				FontService.applyGlobalTypeface(on);
				on.setChecked(b);
				on.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						// commit writes the preference synchronously, then the static flag is set
						// before addRemovePlayerPush is called.
						sp.edit().putBoolean(PLAYER_PUSH_ENABLED, true).commit();
						BetterC2DMManager.playerPushEnabled = true;
						on.setChecked(true);
						off.setChecked(false);
						BetterC2DMManager.addRemovePlayerPush();
					}
				});
				
				off.setChecked(!b);
				off.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View view)
					{
						sp.edit().putBoolean(PLAYER_PUSH_ENABLED, false).commit();
						BetterC2DMManager.playerPushEnabled = false;
						on.setChecked(false);
						off.setChecked(true);
						BetterC2DMManager.addRemovePlayerPush();
					}
				});
				FontService.applyGlobalTypeface(off);
			}
			listFrame.addView(v);
		}
	}

	private boolean hasNotificationPermission(boolean canPrompt)
	{
		// Below API 33 (TIRAMISU) no runtime notification permission exists, so this always
		// returns true there.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
		{
			if (checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED)
			{
				if (canPrompt)
				{
					// Request code 6 is the value onRequestPermissionsResult matches on; the two
					// must stay the same.
					requestPermissions(new String[] {Manifest.permission.POST_NOTIFICATIONS}, 6);
				}
				return false;
			}
			return true;
		}
		return true;
    }

	private View getEnableSettingRow(ApplicationSettingsActivity.ApplicationSettingsRow row)
	{
		//inflate the row
		View settingView = inflate.inflate(R.layout.settings_item_enable, null);
		format.formatTextView(settingView, R.id.setting_label, row.header);
		return settingView;
	}
	
	private View getHeaderRow(ApplicationSettingsActivity.ApplicationSettingsRow row)
	{
		//inflate the row for a header e.g. team notifications
		View headerView = inflate.inflate(R.layout.table_header_row, null);
		format.formatTextView(headerView, R.id.table_header_row_text, row.header);
		return headerView;
	}

	@Override
	//do most click logic in here
	public void onClick(final View viewInternal) {
		// A CheckBox has already toggled itself before this listener runs, so isChecked below
		// gives the state after the tap.
		if (pending) {
			DLog.v("Pending request or notification , returning");
			return;
		}

		// Remember the notification view clicked for if/when the user accepts notification permission
		this.notificationViewClicked = viewInternal;

		// Before handling any click events, check for notification permission
		if (!hasNotificationPermission(true))
		{
			// If just opted out, make sure the user doesn't perform any further notifications functions before granting permission
			if (viewInternal.equals(enabled) && enabled.isChecked())
			{
				enabled.setChecked(false);
			}

			// Per-tag enable taps are undone the same way; the later replay toggles them back on.
			if(enableBoxes.contains(viewInternal))
			{
				((CheckBox) viewInternal).setChecked(false);
			}

			return;
		}

		if (viewInternal.equals(teamButton))
		{
			Intent p = new Intent(NotificationSettingsActivity.this, TeamPickerActivity.class);
			startActivity(p);
			//if the enabled one is clicked
		}
		else if(viewInternal.equals(enabled))
		{
			// The two master boxes act as a radio pair: the opposite one is always cleared first.
			disabled.setChecked(false);
			if(enabled.isChecked())
			{
				DLog.v("enabling");
				enabled.setChecked(true);
				isRegisterWhileSingle = false;
				enableNotifications();
			}
			else
			{
				// isChecked is false here only because the tap unchecked a box that was already
				// checked, so it is checked again and nothing is sent.
				enabled.setChecked(true);
				DLog.v("enabled was already checked do nothing");
			}
			//if the disabled one is clicked
		}
		else if(viewInternal.equals(disabled))
		{
			enabled.setChecked(false);
			if( disabled.isChecked() )
			{
				DLog.v("disabling");
				disabled.setChecked(true);
				disableNotifications(false);
			}
			else
			{
				disabled.setChecked(true);
				DLog.v( "disabled is already checked do nothing" );
			}
			
		}
		else if(enableBoxes.contains(viewInternal))
		{
			CheckBox c = (CheckBox)viewInternal;
			NotificationTag pt = (NotificationTag)viewInternal.getTag();
			CheckBox oppositeBox = checkBoxForId(disableBoxes, pt.tag_id);
			// Keeps each tag's pair exclusive before the new state is read.
			oppositeBox.setChecked(false);

			if( c.isChecked() )
			{
				//change the checkboxes of the enabled and disabled
				if(disabled.isChecked()){disabled.setChecked(false); enabled.setChecked(true);}
				c.setChecked(true);
				box_new = new CheckBox[]{c};
				box_old = new CheckBox[]{oppositeBox};
				// An exclusive tag cannot be on at the same time as this one. Example: tag A with
				// exclusive_id B, B on; one request sends {A:true, B:false} and both pairs go into
				// box_new/box_old for rollback.
				if(pt.exclusive_id.length() > 0)
				{
					CheckBox cb = checkBoxForId(enableBoxes, pt.exclusive_id);
					CheckBox db = checkBoxForId(disableBoxes, pt.exclusive_id);
					
					if(cb.isChecked() )
					{
						db.setChecked(true);
						cb.setChecked(false);
						box_new = new CheckBox[]{c,db};
						box_old = new CheckBox[]{oppositeBox,cb};
						changeSettingStatus(new String[] { pt.tag_id, pt.exclusive_id }, new boolean[] { true, false });
						DLog.v("turning off exclusive for: " + pt.exclusive_id );
						return;
					}
					else
					{
						DLog.v(pt.exclusive_id + " already off, do nothing");
						// B is already off, so only the boxes are synced and the request below
						// sends A alone.
						db.setChecked(true);
						cb.setChecked(false);
					}
				}
				// This keeps a later REGISTRATION_SUCCESS from resetting all tags to their
				// defaults over this single choice. An opt-in from the master row clears the flag.
				isRegisterWhileSingle = true;
				changeSettingStatus(pt.tag_id,true);
				DLog.v("turning on: " + pt.description);
			}
			
			else
			{
				DLog.v(pt.description + " already on, do nothing");
				c.setChecked( true );
			}
		}
		else if(disableBoxes.contains(viewInternal))
		{
			// Mirror of the enable branch, with no exclusive handling, because turning a tag off
			// cannot clash with another tag.
			CheckBox c = (CheckBox)viewInternal;
			NotificationTag pt = (NotificationTag)viewInternal.getTag();
			CheckBox oppositeBox = checkBoxForId(enableBoxes, pt.tag_id);
			oppositeBox.setChecked(false);

			if(c.isChecked())
			{
				c.setChecked(true);
				box_new = new CheckBox[]{c};
				box_old = new CheckBox[]{oppositeBox};
				changeSettingStatus(pt.tag_id, false);
				DLog.v("turning off: " + pt.description);
			}
			else
			{
				DLog.v(pt.description + " already off, do nothing");
				c.setChecked( true );
			}
		}
	}
	
	//find the checkbox inside of the list with the correct id and return it
	private CheckBox checkBoxForId(ArrayList<CheckBox> array, String id)
	{
		for(CheckBox cb : array)
		{
			NotificationTag t = (NotificationTag)cb.getTag();
			if(t.tag_id.equals(id))
			{
				return cb;
			}
		}
		//shouldn't happen, but no null returns
		return new CheckBox(this);
	}
	
	private void enableNotifications()
	{
		// enableNotifications does not set disabling, so onSettingsUpdateSuccess does not turn it
		// into an opt-out.
		pending = true;
		changeNotificationStatus(true);
	}
	
	private void disableNotifications(boolean silent)
	{
		if(!silent)
		{
			pending = true;
			// disabling tells onSettingsUpdateSuccess to follow the all-false tag update with
			// optIn(false).
			disabling = true;
		}
		// Covers every tag from tag_data, including hidden and test tags that have no row.
		String[] tags = new String[tag_data.size()];
		boolean[] values = new boolean[tag_data.size()];
		for(int i = 0; i < tag_data.size(); i++)
		{
			tags[i] = tag_data.get(i).tag_id;
			values[i] = false;
		}
		
		// The spinner is shown only for a non-silent call, so the silent call in onCreate puts up
		// no UI.
		changeSettingStatus(tags, values, !silent);
	}
	
	private void changeNotificationStatus(final boolean enable, final boolean show_spinner)
	{
		if(show_spinner)
		{
			postShowSpinner();
		}
		
		DLog.v("BELRAVEL C2DM Settings", "Calling optIn in changeNotificationStatus");
		// The result comes back through onRegistrationSuccess or onRegistrationError.
		BetterC2DMManager.optIn(enable, this);
	}
	
	private void changeNotificationStatus(final boolean enable)
	{
		changeNotificationStatus(enable, true);
	}
	
	private void changeSettingStatus(String tag, boolean value, final boolean show_spinner)
	{
		if(show_spinner)
		{
			postShowSpinner();
		}
		// The result comes back through onSettingsUpdateSuccess or onSettingsUpdateError.
		BetterC2DMManager.updateSetting(tag, value, this);
	}
	
	private void changeSettingStatus(String tag, boolean value)
	{
		changeSettingStatus(tag, value, true);
	}
	
	private void changeSettingStatus(String[] tags, boolean[] values, final boolean show_spinner)
	{
		if(show_spinner)
		{
			postShowSpinner();
		}
		BetterC2DMManager.updateSetting(tags, values, this);
	}
	
	private void changeSettingStatus(String[] tags, boolean[] values)
	{
		changeSettingStatus(tags, values, true);
	}

	@Override
	public int getAnalyticsMajorResource()
	{
		return R.string.analytics_res_major_push_settings;
	}

	@Override
	public void onRegistrationSuccess(BetterC2DMManager.C2DMCode code)
	{
		postHideSpinner();
		pending = false;
		switch(code)
		{
			case REGISTRATION_SUCCESS:
				DLog.v("BELRAVEL C2DM Settings", "Registration success.  Setting default tags.");
				
				// Defaults are skipped after a per-tag opt-in, so the single choice the user just
				// made is not overwritten.
				runOnUiThread(new Runnable()
				{
					public void run()
					{
						if(!isRegisterWhileSingle)
						{
							setDefaultTags();
						}
					}
				});
				//if we are coming from the popup and we were successful, finish and go back to the app
				Popup.popup(this, new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						if(enabledFromPopup)
						{
							finish();
						}
					}
				}, getString(R.string.settings_registration_success_title), getString(R.string.settings_registration_success_body));
			break;
			case UNREGISTRATION_SUCCESS:
				Popup.popup(this, getString(R.string.settings_unregistered_device_title), getString(R.string.settings_unregistered_device_body));
				// Runs after the two-step opt-out: every tag pair is shown as disabled.
				uncheckAllBoxes();
			break;
		}
	}

	private void uncheckAllBoxes()
	{
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				for(int i = 0; i < tag_data.size(); i++)
				{
					NotificationTag t = tag_data.get(i);
					CheckBox cb = checkBoxForId(enableBoxes, t.tag_id);
					CheckBox db = checkBoxForId(disableBoxes, t.tag_id);
					// checkBoxForId never returns null, so this check always passes; tags without
					// a row only change detached boxes.
					if(cb != null && db !=  null)
					{
						db.setChecked(true);
						cb.setChecked(false);
					}
				}
			}
		});
	}

	/**
	 * Resets every tag to enabled_by_default, both on screen and on the server. No spinner is
	 * shown, and pending is already cleared, so the UI stays usable.
	 */
	private void setDefaultTags()
	{
		String[] tags = new String[tag_data.size()];
		boolean[] values = new boolean[tag_data.size()];
		for(int i = 0; i < tag_data.size(); i++)
		{
			NotificationTag t = tag_data.get(i);
			tags[i] = t.tag_id;
			values[i] = t.enabled_by_default;
			CheckBox cb = checkBoxForId(enableBoxes, t.tag_id);
			CheckBox db = checkBoxForId(disableBoxes, t.tag_id);
			db.setChecked(!t.enabled_by_default);
			cb.setChecked(t.enabled_by_default);
		}

		DLog.v("BELRAVEL C2DM Settings", "Submitting change request for default tags: ");
		for(int i = 0; i < tags.length; i++)
		{
			DLog.v("tags["+i+"] = " + tags[i]);
			DLog.v("values["+i+"] = " + values[i]);
		}

		// This update also ends in onSettingsUpdateSuccess or onSettingsUpdateError; disabling is
		// false here, so success only hides the spinner.
		changeSettingStatus(tags, values, false);
	}

	@Override
	public void onRegistrationError(BetterC2DMManager.C2DMCode code)
	{
		postHideSpinner();
		pending = false;

		switch(code)
		{
			case REGISTRATION_ERROR_GENERAL:
				Popup.popup(this, getString(R.string.settings_registration_error_title), getString(R.string.settings_registration_error_body));
			break;
			case UNREGISTRATION_ERROR_GENERAL:
				Popup.popup(this, getString(R.string.settings_unregistration_error_title), getString(R.string.settings_unregistration_error_body));
			break;
			case REGISTRATION_ERROR_DEVICE_ID:
				Popup.popup(this, getString(R.string.settings_registration_device_error_title), getString(R.string.settings_registration_device_error_body));
			break;
		}
		// Whatever failed, the master pair is synced back to the stored opt-in flag.
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				enabled.setChecked(BetterC2DMManager.HAS_OPTED_IN);
				disabled.setChecked(!BetterC2DMManager.HAS_OPTED_IN);
			}
		});
	}

	@Override
	public void onSettingsUpdateSuccess()
	{
		postHideSpinner();
		pending = false;
		
		if(disabling)
		{
			disabling = false;
			// Step two of opting out: pending stays set until the unregister callback clears it.
			pending = true;
			changeNotificationStatus(false);
		}
	}

	@Override
	public void onSettingsUpdateError()
	{
		postHideSpinner();
		pending = false;
		
		if(disabling)
		{
			disabling = false;
			// A failed first step counts as a failed unregistration, so the user sees that popup
			// and the master pair is restored.
			onRegistrationError(BetterC2DMManager.C2DMCode.UNREGISTRATION_ERROR_GENERAL);
		}
		else
		{
			Popup.popup(
					this,
					getResources().getString(R.string.push_error_title),
					getResources().getString(R.string.push_error_message));

			runOnUiThread(new Runnable()
			{
				public void run()
				{
					//if this is initialized, then we know we can do stuff
					if(box_old != null && box_new != null)
					{
						for(CheckBox cb : box_old)
						{
							cb.setChecked(true);
						}
						
						for( CheckBox cb : box_new )
						{
							cb.setChecked(false);
						}
					}
				}
			});
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == 6)
		{
			// onAcked is called for this request whether permission was granted or not.
			BetterC2DMManager.onAcked();

			// replay the original click once the permission has been granted
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
					&& ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
			{
				// performClick toggles the box again. Example: the enable box was unchecked after
				// being refused, so the replay checks it and onClick now opts in.
				notificationViewClicked.performClick();
			}

		}
	}
}
