package com.belravel.nba.mobile.media;

import com.belravel.nba.mobile.media.data.MediaMultiSelectOption;

/** Told which option the user picked in a media selection list. */
public interface MediaOptionSelected {
    void optionSelected(MediaMultiSelectOption option);
}
