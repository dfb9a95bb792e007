/*
 * Shows an injury report for one or two teams, either in a scrolling ListView or as rows stacked
 * into a LinearLayout. createFragment packs the report type, id and display mode into arguments,
 * which onCreate reads. initLoaders sets up a single loader, and loadWithNode parses its result
 * into InjuryData. populate then turns that data into header, player, placeholder and timestamp
 * rows for one shared InjuryAdapter. sortTable is called with a tapped column header; it re-sorts
 * one team's rows and re-renders through the same adapter, so it depends on the row lists populate
 * built.
 */
package com.belravel.nba.mobile.injury;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.fragment.LoadingSupportFragment;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.injury.InjuryRow.Type;
import com.belravel.nba.mobile.statistics.player.PlayerActivity;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Overrides the loading base class hooks for loading, parsing and populating, and handles list
 * taps itself as the item click listener.
 */
public class InjuryFragment extends LoadingSupportFragment implements AdapterView.OnItemClickListener{

	public final static String TAG = "InjuryFragment";
	
	/**
	 * Argument key for the id that is passed to the loader as its loading id and reported as the
	 * analytics minor string.
	 */
	public final static String ARG_ID = "ARG_ID";
	/**
	 * Argument key for the display mode: true selects the ListView, false the stacked
	 * LinearLayout.
	 */
	public final static String ARG_SCROLLABLE = "ARG_CARD_VIEW";
	public final static String ARG_REPORT_TYPE = "ARG_REPORT_TYPE";

	/**
	 * Loader id, and the only id loadWithNode parses.
	 */
	private final static int TYPE_INJURY_DATA = 1;
	
	protected String mId;
	/**
	 * Parsed report. Index 0 is treated as the home team and index 1 as the away team.
	 */
	protected InjuryData mInjuryData;

	protected DataSupportLoader mInjuryLoader;
	
	private InjuryAdapter listAdapter;
	
	/**
	 * homeTeamrows and awayTeamrows each hold one team's header, its rows and any extras. rows is
	 * always home followed by away and is rebuilt from those two after each sort.
	 */
	ArrayList<InjuryRow> rows, homeTeamrows, awayTeamrows;	
	public  ArrayList<InjuryRow> injuryPlayersList;
	public ArrayList<InjuryRow> injuryPlayersListSorted;
	public ArrayList<InjuryRow> injuryPlayersListunSorted;
	ListView list;
	LinearLayout layout;
	
	private boolean mScrollable;
	/**
	 * One direction flag per sortable column, shared by both teams. Each starts true and is
	 * flipped before use, so the first tap on a column sorts descending and the next tap
	 * ascending.
	 */
	boolean localAscWed = true;
	boolean localAscThu = true;
	boolean localAscFri = true;
	boolean localAscName = true;
	/**
	 * This default is overwritten in onCreate by the argument value.
	 */
	protected int mReportType = 2;
	
	/**
	 * Looks up the two alternative containers; onCreateView makes only one of them visible.
	 */
	private void bind(View v) 
	{
		layout = v.findViewById(com.pelrero.ads.R.id.layout);
		list = v.findViewById(R.id.list);
	}
	public InjuryFragment() 
	{
        // Required empty public constructor
    }
	/**
	 * The values go into arguments rather than constructor fields so they survive when the
	 * framework re-creates the fragment through the empty constructor.
	 */
	public static InjuryFragment createFragment(int reportType, String id, boolean scrollable) 
	{
         Bundle args = new Bundle();
         args.putString(ARG_ID, id);
         args.putInt(ARG_REPORT_TYPE, reportType);
         args.putBoolean(ARG_SCROLLABLE, scrollable);
    
         InjuryFragment fragment = new InjuryFragment();
         fragment.setArguments(args);

         return fragment;
    }
	  
    @Override
    protected void loadWithNode(int id, Node data) {
    	// Other ids are ignored, leaving any earlier InjuryData in place.
    	switch (id) {
    	case TYPE_INJURY_DATA:
    		mInjuryData = new InjuryData(data);
    		break;
    	default:
    		break;
    	}
    }
    
    @Override
    protected void initLoaders() {
    	super.initLoaders();

    	// The loader is constructed with TYPE_INJURY_DATA, the id that loadWithNode matches.
    	mInjuryLoader = new DataSupportLoader(TYPE_INJURY_DATA, this) {
			
			// Any report type other than 1 uses the general injury path, including the default 2.
			@Override
			protected int getLoadingPath() {
				// report type 1 is the team injury report
				if(mReportType != 1)
					return R.string.LOADING_PATH_INJURY;
				else
					return R.string.LOADING_PATH_TEAM_INJURY;
			}
			
			// mId is read when the load runs, so onCreate must have set it from the arguments
			// first.
			@Override
			protected String getLoadingId() {
				return mId;
			}
			
			@Override
			protected boolean cannedEnabled() {
				return false;
			}
			
			@Override
			protected boolean loadRequired() {
				return true;
			}
		};
    }
    
    @Override
    protected void dispatchLoadersRefresh(boolean forReload) { 	
    	// This single loader is the only data source, so refresh and reload both go straight to
    	// it. isLoading below likewise reflects only this loader.
    	mInjuryLoader.dispatchLoad(forReload);
    }

    @Override
    public boolean isLoading() {
    	return mInjuryLoader.isLoading();
    }
    
    /**
     * Analytics use the fixed injury major resource, with the report id as the minor string.
     */
    @Override
	public String getAnalyticsMinorString() 
    {	  
		return mId;
	}
    
    @Override
	public int getAnalyticsMajorResource() 
    {
		return R.string.analytics_res_major_injury;
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// Reads the three values createFragment stored.
		Bundle args = getArguments();
		mId = args.getString(ARG_ID);
		mScrollable = args.getBoolean(ARG_SCROLLABLE);
		mReportType = args.getInt(ARG_REPORT_TYPE);
    }
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.injury_fragment, container, false);
        bind(v);
        
        // One adapter serves both modes: the ListView draws from it directly, while populate and
        // sortTable call its getView to build stacked rows.
        listAdapter = new InjuryAdapter(getContext(), this);
        
		// Only list mode gets the click listener, so tapping rows in the stacked layout never
		// opens a player page.
		if(mScrollable)
		{
			list.setAdapter(listAdapter);
			list.setOnItemClickListener(this);
			list.setVisibility(View.VISIBLE);
			layout.setVisibility(View.GONE);
		}
		else
		{
			list.setVisibility(View.GONE);
			layout.setVisibility(View.VISIBLE);
		}
     
        return v;
        
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{		
		// position indexes the adapter's current items, which are the rows list set by populate or
		// by the latest sort.
		InjuryRow row = listAdapter.itemAtIndex(position);
		switch (row.type) 
		{
			case TEAM:
				break;
			// Team headers and all other row types do nothing; only player rows navigate.
			case PLAYER:
				// getContext is null once the fragment is detached, so the tap is dropped instead
				// of building an intent.
				if(getContext() != null)
					startActivity(PlayerActivity.getIntent(getContext(), row.player.id));
				break;
			default:
				break;
		}
	}
	
	/**
	 * Rebuilds all three row lists from mInjuryData, which discards any earlier sort order. For
	 * example, with two teams, three injured home players and no away players, rows becomes the
	 * home header, three players, the away header, NO_PLAYERS and the updated timestamp, seven
	 * rows in all.
	 */
	@Override
	protected void populate(int id) 
	{
		rows = new ArrayList<InjuryRow>();
		homeTeamrows = new ArrayList<InjuryRow>();
		awayTeamrows = new ArrayList<InjuryRow>();
		InjuryTeam tempTeamsItem;
		
		// Exactly two teams fill both tables and one team fills only the home table. Any other
		// count adds no team rows, leaving just the timestamp.
		if(mInjuryData.size() == 2)
		{
			tempTeamsItem = mInjuryData.get(0);
			InjuryRow rowHome = new InjuryRow(tempTeamsItem);
			homeTeamrows.add(rowHome);
			
			// An empty team still gets its header plus a placeholder row, so its table is not
			// blank.
			if(tempTeamsItem.isEmpty())
				homeTeamrows.add(new InjuryRow(InjuryRow.Type.NO_PLAYERS));
			
			for (InjuryPlayer player : tempTeamsItem)
			{
				InjuryRow rowPlayer = new InjuryRow(player);
				homeTeamrows.add(rowPlayer);
			}
			
			tempTeamsItem = mInjuryData.get(1);
			InjuryRow awayrow = new InjuryRow(tempTeamsItem);
			awayTeamrows.add(awayrow);
			
			if(tempTeamsItem.isEmpty())
				awayTeamrows.add(new InjuryRow(InjuryRow.Type.NO_PLAYERS));
			
			for (InjuryPlayer player : tempTeamsItem)
			{
				InjuryRow rowPlayer = new InjuryRow(player);
				awayTeamrows.add(rowPlayer);
				
			}
		}
		else if(mInjuryData.size() == 1)
		{
			tempTeamsItem = mInjuryData.get(0);
			InjuryRow rowHome = new InjuryRow(tempTeamsItem);
			homeTeamrows.add(rowHome);
			
			if(tempTeamsItem.isEmpty())
				homeTeamrows.add(new InjuryRow(InjuryRow.Type.NO_PLAYERS));
			
			for (InjuryPlayer player : tempTeamsItem)
			{
				InjuryRow rowPlayer = new InjuryRow(player);
				homeTeamrows.add(rowPlayer);
			}
		}
		
		//Add Updated timestamp below the tables
		awayTeamrows.add(new InjuryRow(mInjuryData.updated));
		
		// The timestamp was appended to awayTeamrows, so joining home then away keeps it after
		// both tables. In single-team reports the away list holds only that row.
		rows.addAll(homeTeamrows);
		rows.addAll(awayTeamrows);

		listAdapter.setItems(rows);
		
		// Clears the stacked views from a previous populate so rows are not duplicated.
		if(layout != null)
			layout.removeAllViews();
		
		if(mScrollable)
		{
			// invalidateViews redraws the visible rows from the adapter's new items.
			list.invalidateViews();
		}
		else
		{
			// Stacked mode has no recycling. Each row gets a fresh view from the adapter, with
			// null as convertView, so the layout holds one view per row.
			for(int i = 0; i < rows.size(); i++)
			{
				View v = listAdapter.getView(i, null, layout);
				if(layout != null)
					layout.addView(v);
			}
		}
	}
	
	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
	}
	
	/**
	 * Handles a tap on a column header: view_intrest identifies the column, v is searched for the
	 * arrow images, and Team picks which table to sort. It must run after populate, since it
	 * reorders the lists populate created. A Team equal to the first team's name, ignoring case,
	 * sorts the home rows; any other name sorts the away rows.
	 */
	public void sortTable(View v, View view_intrest, String Team)
	{
		// All eight arrows are hidden first so that only the tapped column shows a direction
		// afterwards. An id that matches no branch leaves every arrow hidden.
		v.findViewById(R.id.desc_image).setVisibility(View.GONE);
		v.findViewById(R.id.desc_image_thu).setVisibility(View.GONE);
		v.findViewById(R.id.desc_image_fri).setVisibility(View.GONE);
		v.findViewById(R.id.desc_image_wed).setVisibility(View.GONE);
		
		v.findViewById(R.id.asc_image).setVisibility(View.GONE);
		v.findViewById(R.id.asc_image_thu).setVisibility(View.GONE);
		v.findViewById(R.id.asc_image_fri).setVisibility(View.GONE);
		v.findViewById(R.id.asc_image_wed).setVisibility(View.GONE);


		if(view_intrest.getId() == R.id.injury_row_header_wed)
		{

			// With no teams, nothing is sorted and the column flag is not flipped.
			if (mInjuryData.size()>0)
			{
				InjuryTeam tempTeamsItem = mInjuryData.get(0);
				// The flag is flipped before the team check, so taps on the home and away tables
				// share one sequence. Tapping the home Wed header sorts descending, and tapping
				// the away Wed header next sorts ascending.
				localAscWed = !localAscWed;
		    	if(Team.equalsIgnoreCase(tempTeamsItem.name))
		    	{
		    		if (localAscWed)
		    		{
		    			if(v.findViewById(R.id.asc_image_wed)!=null  && v.findViewById(R.id.desc_image_wed)!= null )
		    			{
		    				v.findViewById(R.id.asc_image_wed).setVisibility(View.VISIBLE);
		    				v.findViewById(R.id.desc_image_wed).setVisibility(View.GONE);
		    			}
		    			
		    			// The sort runs at most once, and only if the list holds at least one
		    			// player row, so a team with just its header and placeholder is left
		    			// untouched. Collections.sort is stable, so rows the comparator ranks as
		    			// equal keep their relative order.
		    			for (InjuryRow row : homeTeamrows) 
		    				if(row.type == Type.PLAYER) 
		    				{
		    					Collections.sort(homeTeamrows, new WedCompareAsc());
		    					break;
		    				}
		    		}
		    		else
		    		{
		    			if(v.findViewById(R.id.asc_image_wed)!=null  && v.findViewById(R.id.desc_image_wed)!= null )
		    			{
		    				v.findViewById(R.id.asc_image_wed).setVisibility(View.GONE);
		    				v.findViewById(R.id.desc_image_wed).setVisibility(View.VISIBLE);
		    			}
			    		
			    		for (InjuryRow row : homeTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(homeTeamrows, new WedCompareDesc());
			    				break;
			    			}
		    		}
		    		
		    		// rows is refilled in place with home then away and handed back to the
		    		// adapter, then rendered the same way populate renders it.
		    		rows.clear();
		    		rows.addAll(homeTeamrows);
		    		rows.addAll(awayTeamrows);
		    	
		    		listAdapter.setItems(rows);
		    		
		    		if(layout != null)
		    			layout.removeAllViews();
		    		
		    		if(mScrollable)
		    			list.invalidateViews();
		    		else
		    		{
		    		
		    			for(int i = 0; i < rows.size(); i++)
		    			{
		    				View v1 = listAdapter.getView(i, null, layout);
		    				if(layout != null)
		    					layout.addView(v1);
		    			}
		    		}

		    		
			    	
		    	}
		    	else
		    	{
		    		if (localAscWed)
		    		{
			    		v.findViewById(R.id.asc_image_wed).setVisibility(View.VISIBLE);
		    			v.findViewById(R.id.desc_image_wed).setVisibility(View.GONE);
			    		
			    		// The away list also holds the appended timestamp row, so that row takes
			    		// part in this sort.
			    		for (InjuryRow row : awayTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(awayTeamrows, new WedCompareAsc());
			    				break;
			    			}
		    		}
		    		else
		    		{
		    			v.findViewById(R.id.asc_image_wed).setVisibility(View.GONE);
		    			v.findViewById(R.id.desc_image_wed).setVisibility(View.VISIBLE);
			    		
			    		for (InjuryRow row : awayTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(awayTeamrows, new WedCompareDesc());
			    				break;
			    			}
		    		}
		    		
		    		rows.clear();
		    		rows.addAll(homeTeamrows);
		    		rows.addAll(awayTeamrows);
		    		
		    		listAdapter.setItems(rows);
		    		
		    		if(layout != null)
		    			layout.removeAllViews();
		    		
		    		if(mScrollable)
		    			list.invalidateViews();
		    		else
		    		{
		    		
		    			for(int i = 0; i < rows.size(); i++)
		    			{
		    				View v1 = listAdapter.getView(i, null, layout);
		    				layout.addView(v1);
		    			}
		    		}
		    	}
			}
		}
    	else if(view_intrest.getId() == R.id.injury_row_header_thu)
		{

			if (mInjuryData.size()>0)
			{
				InjuryTeam tempTeamsItem = mInjuryData.get(0);
				// Follows the same flow as the Wednesday column, using ThuCompareAsc,
				// ThuCompareDesc and the _thu arrows.
				localAscThu = !localAscThu;
		    	if(Team.equalsIgnoreCase(tempTeamsItem.name))
		    	{
		    		if (localAscThu)
		    		{
		    			v.findViewById(R.id.asc_image_thu).setVisibility(View.VISIBLE);
			    		v.findViewById(R.id.desc_image_thu).setVisibility(View.GONE);
			    		
			    		for (InjuryRow row : homeTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(homeTeamrows, new ThuCompareAsc());
			    				break;
			    			}
		    		}
		    		else
		    		{
		    			v.findViewById(R.id.asc_image_thu).setVisibility(View.GONE);
			    		v.findViewById(R.id.desc_image_thu).setVisibility(View.VISIBLE);
			    		
			    		for (InjuryRow row : homeTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(homeTeamrows, new ThuCompareDesc());
			    				break;
			    			}
		    		}
		    		
		    		rows.clear();
		    		rows.addAll(homeTeamrows);
		    		rows.addAll(awayTeamrows);
		    		
		    		listAdapter.setItems(rows);
		    		
		    		if(layout != null)
		    			layout.removeAllViews();
		    		
		    		if(mScrollable)
		    			list.invalidateViews();
		    		else
		    		{
		    		
		    			for(int i = 0; i < rows.size(); i++)
		    			{
		    				View v1 = listAdapter.getView(i, null, layout);
		    				layout.addView(v1);
		    			}
		    		}
		    	}
		    	else
		    	{
		    		if (localAscThu)
		    		{
		    			v.findViewById(R.id.asc_image_thu).setVisibility(View.VISIBLE);
			    		v.findViewById(R.id.desc_image_thu).setVisibility(View.GONE);
			    		
			    		for (InjuryRow row : awayTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(awayTeamrows, new ThuCompareAsc());
			    				break;
			    			}
		    		}
		    		else
		    		{
		    			v.findViewById(R.id.asc_image_thu).setVisibility(View.GONE);
			    		v.findViewById(R.id.desc_image_thu).setVisibility(View.VISIBLE);
			    		
			    		for (InjuryRow row : awayTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(awayTeamrows, new ThuCompareDesc());
			    				break;
			    			}
		    		}
		    		
		    		
		    		rows.clear();
		    		rows.addAll(homeTeamrows);
		    		rows.addAll(awayTeamrows);
		    		
		    		listAdapter.setItems(rows);
		    		
		    		if(layout != null)
		    			layout.removeAllViews();
		    		
		    		if(mScrollable)
		    			list.invalidateViews();
		    		else
		    		{
		    			for(int i = 0; i < rows.size(); i++)
		    			{
		    				View v1 = listAdapter.getView(i, null, layout);
		    				layout.addView(v1);
		    			}
		    		}
		    	}
			}
		}
    	else if(view_intrest.getId() == R.id.injury_row_header_fri)
		{

			if (mInjuryData.size()>0)
			{
				InjuryTeam tempTeamsItem = mInjuryData.get(0);
				// The Friday column follows the same flow with its own flag, comparators and
				// arrows.
				localAscFri = !localAscFri;
		    	if(Team.equalsIgnoreCase(tempTeamsItem.name))
		    	{
		    		if (localAscFri)
		    		{
		    			v.findViewById(R.id.asc_image_fri).setVisibility(View.VISIBLE);
			    		v.findViewById(R.id.desc_image_fri).setVisibility(View.GONE);
			    		for (InjuryRow row : homeTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(homeTeamrows, new FriCompareAsc());
			    				break;
			    			}
		    		}
		    		else
		    		{
		    			// Set Image
		    			v.findViewById(R.id.asc_image_fri).setVisibility(View.GONE);
			    		v.findViewById(R.id.desc_image_fri).setVisibility(View.VISIBLE);
			    		for (InjuryRow row : homeTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{				
			    				Collections.sort(homeTeamrows, new FriCompareDesc());
			    				break;
			    			}
		    		}
		    		
		    		//Reorder
		    		rows.clear();
		    		rows.addAll(homeTeamrows);
		    		rows.addAll(awayTeamrows);
		    		
		    		listAdapter.setItems(rows);
		    		
		    		if(layout != null)
		    			layout.removeAllViews();
		    		
		    		if(mScrollable)
		    			list.invalidateViews();
		    		else
		    		{
		    		
		    			for(int i = 0; i < rows.size(); i++)
		    			{
		    				View v1 = listAdapter.getView(i, null, layout);
		    				layout.addView(v1);
		    				
		    			}
		    		}
		    	}
		    	else
		    	{
		    		if (localAscFri)
		    		{
		    			//Set Image
		    			v.findViewById(R.id.asc_image_fri).setVisibility(View.VISIBLE);
			    		v.findViewById(R.id.desc_image_fri).setVisibility(View.GONE);
			    		
			    		for (InjuryRow row : awayTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(awayTeamrows, new FriCompareAsc());
			    				break;
			    			}
		    		}
		    		else
		    		{
		    			//Set Image
		    			v.findViewById(R.id.asc_image_fri).setVisibility(View.GONE);
			    		v.findViewById(R.id.desc_image_fri).setVisibility(View.VISIBLE);
			    		
			    		for (InjuryRow row : awayTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(awayTeamrows, new FriCompareDesc());
			    				break;
			    			}
		    		}
		    		
		    		rows.clear();
		    		rows.addAll(homeTeamrows);
		    		rows.addAll(awayTeamrows);
		    		
		    		listAdapter.setItems(rows);
		    		
		    		if(layout != null)
		    			layout.removeAllViews();
		    		
		    		if(mScrollable)
		    			list.invalidateViews();
		    		else
		    		{
		    			for(int i = 0; i < rows.size(); i++)
		    			{
		    				View v1 = listAdapter.getView(i, null, layout);
		    				layout.addView(v1);

		    			}
		    		}
		    	}
				
			}
		}
    	else if(view_intrest.getId() == R.id.injury_team)
		{

			if (mInjuryData.size()>0)
			{
				InjuryTeam tempTeamsItem = mInjuryData.get(0);
				// The team column sorts with the name comparators and uses the arrow images
				// without a day suffix.
				localAscName = !localAscName;
		    	if(Team.equalsIgnoreCase(tempTeamsItem.name))
		    	{
		    		if (localAscName)
		    		{
			    		v.findViewById(R.id.asc_image).setVisibility(View.VISIBLE);
			    		v.findViewById(R.id.desc_image).setVisibility(View.GONE);
			    		for (InjuryRow row : homeTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(homeTeamrows, new NameCompareAsc());
			    				break;
			    			}
		    		}
		    		else
		    		{
		    			v.findViewById(R.id.asc_image).setVisibility(View.GONE);
			    		v.findViewById(R.id.desc_image).setVisibility(View.VISIBLE);
			    		for (InjuryRow row : homeTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(homeTeamrows, new NameCompareDesc());
			    				break;
			    			}
		    		}
		    		
		    		rows.clear();
		    		rows.addAll(homeTeamrows);
		    		rows.addAll(awayTeamrows);
		    		listAdapter.setItems(rows);
		    		
		    		if(layout != null)
		    			layout.removeAllViews();
		    		
		    		if(mScrollable)
		    			list.invalidateViews();
		    		else
		    		{
		    		
		    			for(int i = 0; i < rows.size(); i++)
		    			{
		    				View v1 = listAdapter.getView(i, null, layout);
		    				layout.addView(v1);
		    				
		    			}
		    		}


		    	}
		    	else
		    	{
		    		if (localAscName)
		    		{
			    		v.findViewById(R.id.asc_image).setVisibility(View.VISIBLE);
			    		v.findViewById(R.id.desc_image).setVisibility(View.GONE);
			    		for (InjuryRow row : awayTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(awayTeamrows, new NameCompareAsc());
			    				break;
			    			}
		    		}
		    		else
		    		{
		    			v.findViewById(R.id.asc_image).setVisibility(View.GONE);
			    		v.findViewById(R.id.desc_image).setVisibility(View.VISIBLE);
			    		for (InjuryRow row : awayTeamrows) 
			    			if(row.type == Type.PLAYER) 
			    			{
			    				Collections.sort(awayTeamrows, new NameCompareDesc());
			    				break;
			    			}
		    		}
		    		
		    		
		    		rows.clear();
		    		rows.addAll(homeTeamrows);
		    		rows.addAll(awayTeamrows);
		    		listAdapter.setItems(rows);
		    		
		    		if(layout != null)
		    			layout.removeAllViews();
		    		
		    		if(mScrollable)
		    			list.invalidateViews();
		    		else
		    		{
		    			for(int i = 0; i < rows.size(); i++)
		    			{
		    				View v1 = listAdapter.getView(i, null, layout);
		    				layout.addView(v1);
		    				
		    			}
		    		}
		    	}
				
			}
		}
	}
    
    @Override
    protected boolean shouldRefreshOnResume() {
    	return true;
    }
}
