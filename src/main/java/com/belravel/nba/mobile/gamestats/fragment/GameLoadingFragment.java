package com.belravel.nba.mobile.gamestats.fragment;

import android.os.Bundle;

import com.belravel.common.android.fragment.DataSupportLoader;
import com.belravel.common.android.fragment.LoadingSupportFragment;

/**
 * Base of the game screen's tabs: loads the subclass's loading path for the game id given under
 * "ARG_GAME_ID" and keeps the data the subclass makes from it in loadWithNode.
 */
public abstract class GameLoadingFragment<T> extends LoadingSupportFragment {

    public static final String ARG_GAME_ID = "ARG_GAME_ID";
    private static final int TYPE_GAME = 1;

    protected String gameId;
    private T data;
    private DataSupportLoader loader;

    /** The string resource of the path the tab loads, e.g. the box score. */
    protected abstract int getLoadingPath();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {
            gameId = (String) getArguments().getSerializable(ARG_GAME_ID);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initLoaders() {
        super.initLoaders();
        loader = new DataSupportLoader(TYPE_GAME, this) {
            @Override
            protected int getLoadingPath() {
                return GameLoadingFragment.this.getLoadingPath();
            }

            @Override
            protected String getLoadingId() {
                return gameId;
            }

            @Override
            protected boolean cannedEnabled() {
                return false;
            }
        };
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
