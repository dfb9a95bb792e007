package com.belravel.nba.mobile.home.recycler;

import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.belravel.common.android.model.MediaItem;
import com.belravel.nba.mobile.home.cards.Style;
import com.belravel.nba.mobile.home.recycler.inlineaudioplayer.InlineAudioPlayer;

import java.util.Map;

/** What card holders need from the screen that shows their list. */
public interface MiscDataProvider {
    AppCompatActivity getActivityRef();

    Fragment getParentFragmentRef();

    InlineAudioPlayer getInlineAudioManager();

    Map<String, String> getInjectedParameters();

    WebChromeClient getChromeClient();

    void showCardMediaActionSheet(MediaItem mediaItem, Style style);
}
