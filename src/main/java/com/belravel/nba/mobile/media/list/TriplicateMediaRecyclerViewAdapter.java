package com.belravel.nba.mobile.media.list;

import com.belravel.nba.mobile.home.recycler.MediaRecyclerViewAdapter;

/**
 * The adapter of one media row of a mixed list past its first three items: the first three share
 * one MediaRecyclerViewAdapter, each later item gets one of these, shown the same way.
 */
public class TriplicateMediaRecyclerViewAdapter extends MediaRecyclerViewAdapter {
}
