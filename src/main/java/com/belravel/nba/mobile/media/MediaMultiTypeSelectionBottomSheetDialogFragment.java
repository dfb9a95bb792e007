/*
 * Shows a non-cancelable bottom sheet with a title, a description and a list of media options, and
 * opens the chosen option's URL. newInstance stores the title, description and options in the
 * fragment arguments. setupDialog reads them back to build the view and a RecyclerView adapter.
 * Each row's click goes through the MediaOptionSelected interface back to this fragment, which
 * dismisses the sheet and passes the option's URL to YCUrlResolver.
 */
package com.belravel.nba.mobile.media;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.belravel.common.android.ui.recycler.Bindable;
import com.belravel.common.android.util.config.BaseConfig;
import com.belravel.nba.mobile.media.data.MediaMultiSelectOption;
import com.belravel.nba.mobile.util.urlresolver.YCUrlResolver;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;
import java.util.List;

public class MediaMultiTypeSelectionBottomSheetDialogFragment extends BottomSheetDialogFragment implements MediaOptionSelected {

    public static final String FRAGMENT_TAG = "MediaOptionSheet";

    /**
     * Argument keys. They are written in newInstance and read back in setupDialog, so the two
     * places must use the same keys.
     */
    private static final String OPTION_ARG = "OPTIONS ARG";
    private static final String TITLE_ARG = "TITLE ARG";
    private static final String DESCRIPTION_ARG = "DESCRIPTION ARG";

    private RecyclerView list;

    public MediaMultiTypeSelectionBottomSheetDialogFragment () {}

    public static MediaMultiTypeSelectionBottomSheetDialogFragment newInstance (String title, String description, ArrayList<MediaMultiSelectOption> options) {
        MediaMultiTypeSelectionBottomSheetDialogFragment fragment = new MediaMultiTypeSelectionBottomSheetDialogFragment();
        Bundle args = new Bundle();

        args.putString(TITLE_ARG, title);
        args.putString(DESCRIPTION_ARG, description);
        // Options travel as a Serializable and are cast back to ArrayList in setupDialog. The
        // list's elements must therefore be serializable for the arguments to be saved.
        args.putSerializable(OPTION_ARG, options);

        fragment.setArguments(args);

        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside do not close the sheet. In this class it is closed only by
        // choosing an option.
        setCancelable(false);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.media_type_selection_dialog, null);

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // configured primary and alternate colors must be valid color strings.
        contentView.setBackgroundColor(Color.parseColor(BaseConfig.getPrimaryColor()));

        ((TextView)contentView.findViewById(R.id.media_type_sel_dialog_title)).setText(getArguments().getString(TITLE_ARG));
        ((TextView)contentView.findViewById(R.id.media_type_sel_dialog_description)).setText(getArguments().getString(DESCRIPTION_ARG));
        list = (RecyclerView) contentView.findViewById(R.id.media_type_sel_dialog_list);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        list.setLayoutManager(manager);
        // The fragment passes itself as the listener, so every row click ends up in optionSelected
        // below.
        list.setAdapter(new MediaMultiTypeSelectionBottomSheetDialogFragment.Adapter((ArrayList<MediaMultiSelectOption>) getArguments().getSerializable(OPTION_ARG), this));

        dialog.setContentView(contentView);
    }

    @Override
    public void optionSelected(MediaMultiSelectOption option) {
        // The sheet is dismissed first, and then the option's URL is handed to the resolver with
        // this fragment's context.
        dismiss();
        YCUrlResolver.get().resolveUrl(option.url, getContext());
    }

    /**
     * Binds each option to one row. The item count is the size of the options list from the
     * arguments.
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
            return new MediaMultiTypeSelectionBottomSheetDialogFragment.Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.media_type_selection_item, parent, false), listener);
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

            // Colors are set once when the holder is created. Rows use the alternate color as
            // background and the primary color for text, which is the reverse of the sheet's own
            // background.
            itemView.setBackgroundColor(Color.parseColor(BaseConfig.getAlternateColor()));
            this.textView = (TextView) itemView.findViewById(R.id.media_type_sel_item_txt);
            this.textView.setTextColor(Color.parseColor(BaseConfig.getPrimaryColor()));
            this.listener = listener;
        }

        @Override
        public void bind(MediaMultiSelectOption item) {
            textView.setText(item.title);
            // Only the text view is clickable. The listener is replaced on every bind, so a
            // recycled row always reports the option it currently shows.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.optionSelected(item);
                }
            });
        }
    }

}
