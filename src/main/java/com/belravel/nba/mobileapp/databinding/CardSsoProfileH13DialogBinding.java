/*
 * Binds a dialog layout whose root must be a ConstraintLayout holding a RecyclerView with id
 * avatar_recycler_view. inflate builds the view tree without attaching it, adds it to the parent
 * if asked, and then hands it to bind. bind looks up the RecyclerView and throws
 * NullPointerException naming the id when it is absent.
 */
package com.belravel.nba.mobileapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belravel.nba.mobileapp.R;

public final class CardSsoProfileH13DialogBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView avatarRecyclerView;
    @NonNull
    public static CardSsoProfileH13DialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static CardSsoProfileH13DialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false still lets it supply layout params; attaching is
        // done by addView below. If attachToParent is true with a null parent, that call throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.card_sso_profile_h13_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static CardSsoProfileH13DialogBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of the labelled block, skipping the return and reaching the
        // throw with id still holding the id that failed.
        missingId: {
            id = R.id.avatar_recycler_view;
            RecyclerView avatarRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (avatarRecyclerView == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new CardSsoProfileH13DialogBinding((ConstraintLayout) rootView,avatarRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
    private CardSsoProfileH13DialogBinding(ConstraintLayout rootView,
            RecyclerView avatarRecyclerView) {
        this.rootView = rootView;
        this.avatarRecyclerView = avatarRecyclerView;
    }
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
