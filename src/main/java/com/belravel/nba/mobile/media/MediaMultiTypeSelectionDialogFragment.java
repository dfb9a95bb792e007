/*
 * Same option picker as the bottom-sheet version, shown instead as a regular dialog. newInstance
 * packs the title, description and option list into the arguments. setupDialog inflates the shared
 * layout and fills a RecyclerView whose rows report clicks back through MediaOptionSelected.
 * optionSelected dismisses the dialog and resolves the chosen option's URL.
 */
package com.belravel.nba.mobile.media;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrero.ads.R;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.media.data.MediaMultiSelectOption;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a dialog with a list of {@link MediaMultiSelectOption}
 */

public class MediaMultiTypeSelectionDialogFragment extends DialogFragment implements MediaOptionSelected {

    /**
     * Same tag value as the bottom-sheet class, so a lookup by this tag cannot tell the two
     * dialogs apart.
     */
    public static final String FRAGMENT_TAG = "MediaOptionSheet";

    private static final String OPTION_ARG = "OPTIONS ARG";
    private static final String TITLE_ARG = "TITLE ARG";
    private static final String DESCRIPTION_ARG = "DESCRIPTION ARG";

    private RecyclerView list;

    public MediaMultiTypeSelectionDialogFragment() {}

    public static MediaMultiTypeSelectionDialogFragment newInstance (String title, String description, ArrayList<MediaMultiSelectOption> options) {
        MediaMultiTypeSelectionDialogFragment fragment = new MediaMultiTypeSelectionDialogFragment();
        Bundle args = new Bundle();

        // The options list is stored as a Serializable and cast back to ArrayList when the list is
        // built.
        args.putSerializable(OPTION_ARG, options);
        args.putString(TITLE_ARG, title);
        args.putString(DESCRIPTION_ARG, description);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme comes from the imported R of another package. The layout and view ids below
        // are written with the full mobileapp R name because the short name R refers to that other
        // package here.
        setStyle (STYLE_NORMAL, R.style.Base_Theme_MaterialComponents_Light_Dialog);
        // Not cancelable, so the dialog closes only through optionSelected.
        setCancelable(false);
    }

    @Override
     public void setupDialog(Dialog dialog, int style) {

        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), com.belravel.nba.mobileapp.R.layout.media_type_selection_dialog, null);

        // parseColor throws IllegalArgumentException for an unparseable color string, so the
        // configured colors must be valid color strings.
        contentView.setBackgroundColor(Color.parseColor(BaseConfig.getPrimaryColor()));

        ((TextView)contentView.findViewById(com.belravel.nba.mobileapp.R.id.media_type_sel_dialog_title)).setText(getArguments().getString(TITLE_ARG));
        ((TextView)contentView.findViewById(com.belravel.nba.mobileapp.R.id.media_type_sel_dialog_description)).setText(getArguments().getString(DESCRIPTION_ARG));
        list = (RecyclerView) contentView.findViewById(com.belravel.nba.mobileapp.R.id.media_type_sel_dialog_list);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        list.setLayoutManager(manager);
        // This fragment is the listener handed to every row holder.
        list.setAdapter(new Adapter((ArrayList<MediaMultiSelectOption>) getArguments().getSerializable(OPTION_ARG), this));

        dialog.setContentView(contentView);

    }

    @Override
    public void optionSelected (MediaMultiSelectOption option) {
        // The dialog is dismissed before the option's URL is resolved with this fragment's
        // context.
        dismiss();
        YCUrlResolver.get().resolveUrl(option.url, getContext());
    }

    /**
     * Supplies one row per option from the argument list, using the holder below.
     */
    private static class Adapter extends RecyclerView.Adapter<Bindable<MediaMultiSelectOption>> {

        private List<MediaMultiSelectOption> items;
        private MediaOptionSelected listener;

        public Adapter (ArrayList<MediaMultiSelectOption> items, MediaOptionSelected listener) {
            this.items = items;
            this.listener = listener;
        }

        @Override
        public Bindable<MediaMultiSelectOption> onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(com.belravel.nba.mobileapp.R.layout.media_type_selection_item, parent, false), listener);
        }

        @Override
        public void onBindViewHolder(Bindable<MediaMultiSelectOption> holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class Holder extends Bindable<MediaMultiSelectOption> {

        TextView textView;
        MediaOptionSelected listener;

        public Holder (View itemView, MediaOptionSelected listener) {
            super(itemView);

            // Colors are applied once per created holder. Rows get the alternate color as
            // background and the primary color for text.
            itemView.setBackgroundColor(Color.parseColor(BaseConfig.getAlternateColor()));
            this.textView = (TextView) itemView.findViewById(com.belravel.nba.mobileapp.R.id.media_type_sel_item_txt);
            this.textView.setTextColor(Color.parseColor(BaseConfig.getPrimaryColor()));
            this.listener = listener;
        }

        @Override
        public void bind(MediaMultiSelectOption item) {
            textView.setText(item.title);
            // The click target is only the text view. Rebinding a recycled row replaces its
            // listener with one for the newly shown option.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.optionSelected(item);
                }
            });
        }
    }

}
