package com.belravel.nba.mobileapp.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** Binds card_leaderboard_user_g37: a layout without views read from code or expressions to evaluate. */
public class CardLeaderboardUserG37BindingImpl extends PlainLayoutBindingImpl {
    public CardLeaderboardUserG37BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
