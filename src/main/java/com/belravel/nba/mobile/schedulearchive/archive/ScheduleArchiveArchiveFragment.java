/*
 * Shows one season's schedule archive, with a spinner for picking other seasons. RxLoadingFragment
 * fetches GamesData using the loading path and a parameter map built from mYear. onDataAvailable
 * fills the spinner from the first filter's items and passes the games to
 * ScheduleArchiveGamesAdapter. Picking a season in onItemSelected sets mYear and mPosition and
 * calls loadData, which leads back to onDataAvailable, where the stored position is selected
 * again.
 */
package com.belravel.nba.mobile.schedulearchive.archive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belravel.common.android.loading.RxLoadingFragment;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.schedulearchive.ScheduleArchiveGamesAdapter;
import com.belravel.nba.mobile.schedulearchive.model.GamesData;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import rx.Observable;

public class ScheduleArchiveArchiveFragment extends RxLoadingFragment<GamesData> implements AdapterView.OnItemSelectedListener {
    /**
     * Bundle key for the season given to newInstance(String).
     */
    private static final String PARAM_YEAR = "year";

    private Spinner mSpinner;
    private RecyclerView mRecyclerView;
    private ScheduleArchiveGamesAdapter mGamesAdapter;
    /**
     * Last loaded data; onItemSelected reads its first filter to turn a spinner position into a
     * season id.
     */
    private GamesData mGamesData;

    /**
     * Season id sent as the "year" parameter and reported as the analytics minor string; it stays
     * null after the no-argument newInstance until a season is picked.
     */
    private String mYear;
    /**
     * Spinner position of the season last requested. Position 0 is the "Select Season"
     * placeholder, so filter item i sits at position i + 1.
     */
    private int mPosition;

    public static ScheduleArchiveArchiveFragment newInstance() {
        return new ScheduleArchiveArchiveFragment();
    }

    public static ScheduleArchiveArchiveFragment newInstance(String year) {
        ScheduleArchiveArchiveFragment fragment = new ScheduleArchiveArchiveFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_YEAR, year);
        fragment.setArguments(args);
        return fragment;
    }

    public ScheduleArchiveArchiveFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mYear = getArguments().getString(PARAM_YEAR);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_schedulearchive_archive, container, false);
        ((YinzMenuActivity)getActivity()).showSpinner();
        mSpinner = (AppCompatSpinner) layout.findViewById(R.id.spinner);
        mRecyclerView = layout.findViewById(R.id.recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mGamesAdapter = new ScheduleArchiveGamesAdapter();
        mRecyclerView.setAdapter(mGamesAdapter);
        return layout;
    }

    @Override
    protected void onDataAvailable(GamesData gamesData) {
        ((YinzMenuActivity)getActivity()).hideSpinner();

        List<String> itemsList = new ArrayList<>();
        itemsList.add("Select Season");
        // Only the first filter's items are listed. With items A and B, the spinner shows Select
        // Season, A, B.
        for(GamesData.FilterItem item : gamesData.filtersList.get(0).filterItemsList) {
            itemsList.add(item.name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.item_spinner_schedulearchive,
                itemsList);
        mSpinner.setAdapter(adapter);
        mSpinner.setOnItemSelectedListener(this);
        // Restores the choice. The later onItemSelected for this same position is ignored, since
        // calling loadData again would reload in a loop.
        setSelectionWithoutDispatch(mSpinner, mPosition);
        ((YinzMenuActivity)getActivity()).hideSpinner();

        mGamesAdapter.setHomeTeam(gamesData.homeTeam);
        mGamesAdapter.setGamesList(gamesData.gamesList);

        mGamesData = gamesData;

        // Each load starts the list at its top, so a newly picked season does not open at the old
        // scroll offset.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected Class<GamesData> getClazz() {
        return GamesData.class;
    }

    @Override
    protected Observable<String> getLoadingPathObservable() {
        return Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return getString(R.string.LOADING_PATH_CUSTOM_SCHEDULE);
            }
        });
    }

    @Override
    protected Observable<Map<String, String>> getAdditionalParametersMapObservable() {
        return Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                Map<String, String> params = new HashMap<>();
                // mYear is read when the callable runs, not when the Observable is built, so a
                // loadData after onItemSelected sends the newly chosen season.
                params.put("year", mYear);
                return params;
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The season already shown needs no reload.
        if (position > 0 && position == mPosition) {
            return;
        }
        if(position>0) {
            ((YinzMenuActivity)getActivity()).showSpinner();
            // Position 2 maps to filterItemsList.get(1) because the placeholder takes position 0.
            mYear = mGamesData.filtersList.get(0).filterItemsList.get(position - 1).id;
            mPosition = position;
            loadData();
        } else {
            // Choosing the placeholder loads nothing and sets the selection back to it without
            // calling this listener again.
            setSelectionWithoutDispatch(mSpinner, 0);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Removes the listener around setSelection(position, false) so the change does not reach
     * onItemSelected, then restores the same listener.
     */
    private void setSelectionWithoutDispatch(Spinner spinner, int position) {
        AdapterView.OnItemSelectedListener listener = spinner.getOnItemSelectedListener();
        spinner.setOnItemSelectedListener(null);
        spinner.setSelection(position, false);
        spinner.setOnItemSelectedListener(listener);
    }

    @Override
    public String getAnalyticsMajorString() {
        return "SCHED_ARCHIVE";
    }

    @Override
    public String getAnalyticsMinorString() {
        return mYear;
    }
}
