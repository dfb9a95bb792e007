package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.fragment.LoadingSupportFragment;

/**
 * Base of the game screen's tabs: loads the subclass's loading path for the game id given under
 * "ARG_GAME_ID" under the loader type the subclass gives, and keeps the data the subclass makes
 * from it in loadWithNode.
 */
public abstract class GameLoadingFragment<T> extends LoadingSupportFragment {

    public static final String ARG_GAME_ID = "ARG_GAME_ID";

    /** A parent fragment that waits for its tabs: told the tag of each tab that has populated. */
    public interface LoadingCompleteListener {
        void onLoadingComplete(String tag);
    }

    /** The loader type this tab's load is dispatched and populated under. */
    private final int type;

    protected String gameId;
    private T data;
    private DataSupportLoader loader;

    protected GameLoadingFragment(int type) {
        this.type = type;
    }

    /** The string resource of the path the tab loads, e.g. the box score. */
    protected abstract int getLoadingPath();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            gameId = (String) getArguments().getSerializable(ARG_GAME_ID);
        }
        super.onCreate(savedInstanceState);
    }

    /** A full URL to load instead of the loading path and game id; null to use those. */
    protected String getLoadingUrl() {
        return null;
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        loader = new DataSupportLoader(type, this) {
            @Override
            protected int getLoadingPath() {
                return GameLoadingFragment.this.getLoadingPath();
            }

            @Override
            protected String getLoadingId() {
                return gameId;
            }

            @Override
            protected String getLoadingUrl() {
                return GameLoadingFragment.this.getLoadingUrl();
            }

            @Override
            protected boolean cannedEnabled() {
                return false;
            }
        };
    }

    /** A tab that goes away (the screen rebuilds its tabs) hears no more of its load. */
    @Override
    public void onDestroy() {
        if (loader != null) {
            loader.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void dispatchLoaders() {
        super.dispatchLoaders();
        dispatchLoadersRefresh(false);
    }

    @Override
    protected void dispatchLoadersRefresh(boolean popupError) {
        if (loader != null) {
            loader.dispatchLoad(popupError);
        }
    }

    public T getData() {
        return data;
    }

    protected void setData(T data) {
        this.data = data;
    }
}
