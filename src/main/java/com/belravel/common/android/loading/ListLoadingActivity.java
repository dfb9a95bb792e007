package com.belravel.common.android.loading;

import android.widget.AdapterView;
import android.widget.ListView;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nba.mobileapp.R;

/**
 * A loading screen that shows its rows in a list: the subclass makes the adapter (getAdapter),
 * fills it in populate() and handles taps in onItemClick.
 */
public abstract class ListLoadingActivity<T> extends LoadingActivity implements AdapterView.OnItemClickListener {

	protected ListView list;
	protected ArrayListAdapter<T> listAdapter;

	protected abstract ArrayListAdapter<T> getAdapter();

	@Override
	protected void populateViews() {
		setContentView(R.layout.list_loading_activity);

		list = (ListView) findViewById(R.id.list);
		listAdapter = getAdapter();
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(this);
	}
}
