/*
 * Shows one emoji category as a grid and shares an emoji when it is tapped. newInstance stores the
 * category in the arguments, onCreateView builds the grid and its adapter over the emojis list,
 * and then calls load. load fetches and parses the list on a background thread, then swaps it into
 * the list on the main thread. share downloads the image, writes it to the app cache and opens the
 * system chooser. Every instance shares one static single-thread executor, so loads and shares
 * from all pages run one at a time, in the order they were queued.
 */
package com.belravel.nbamoji.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belravel.nbamoji.Category;
import com.belravel.nbamoji.Emoji;
import com.belravel.nbamoji.R;
import com.belravel.nbamoji.utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One category tab: a grid of the category's emojis, loaded from BASE_URL + the category id.
 * Tapping an emoji shares its image.
 */
public class EmojiRecyclerViewFragment extends Fragment {
    /** Where the category emoji lists are; set by the activity before any page is made. */
    public static String BASE_URL;

    private static final String ARG_CATEGORY = "category";
    /**
     * Static, so every page of every category queues on this one thread, and a slow download
     * delays the work queued after it.
     */
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read by the adapter and changed only inside runnables posted to the main thread, so the
     * RecyclerView never sees it change during a layout pass.
     */
    final List<Emoji> emojis = new ArrayList<>();
    private RecyclerView.Adapter<EmojiHolder> adapter;

    /**
     * The category travels in the arguments bundle as a Serializable, so the page can be rebuilt
     * from its arguments after the system recreates it.
     */
    public static EmojiRecyclerViewFragment newInstance(Category category) {
        EmojiRecyclerViewFragment fragment = new EmojiRecyclerViewFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CATEGORY, category);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.recycler_view_fragment, container, false);
        RecyclerView recycler = root.findViewById(R.id.emoji_recycler_view);
        // The column count comes from an integer resource, so it can differ per screen
        // configuration.
        recycler.setLayoutManager(new GridLayoutManager(getContext(), getResources().getInteger(R.integer.emoji_per_row)));
        adapter = new RecyclerView.Adapter<EmojiHolder>() {
            @NonNull
            @Override
            public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new EmojiHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.emoji_view, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
                Emoji emoji = emojis.get(position);
                // Glide is bound to the holder's view, so a recycled holder's earlier request is
                // replaced by the one for the emoji it now shows.
                Glide.with(holder.image).load(emoji.url).into(holder.image);
                // The listener is set again on every bind, so a recycled row shares the emoji at
                // its new position and not the one it showed before.
                holder.itemView.setOnClickListener(v -> share(emoji));
            }

            @Override
            public int getItemCount() {
                return emojis.size();
            }
        };
        recycler.setAdapter(adapter);
        // Called only after the adapter is assigned, because the posted update calls
        // notifyDataSetChanged on it.
        load();
        return root;
    }

    private void load() {
        Category category = (Category) requireArguments().getSerializable(ARG_CATEGORY);
        // The category id is appended as it is, so BASE_URL must already end with whatever
        // separator the server expects.
        String url = BASE_URL + category.id;
        executor.execute(() -> {
            try {
                byte[] body = NetworkUtils.getBytes(url);
                // A null body means the server answered with an error status; the grid keeps what
                // it had.
                if (body == null) {
                    return;
                }
                Emoji.EmojiList list = NetworkUtils.gson.fromJson(new String(body, "UTF-8"), Emoji.EmojiList.class);
                mainHandler.post(() -> {
                    emojis.clear();
                    // Gson returns null for empty input, and a body without an "emojis" key leaves
                    // that field null; either way the list stays cleared and the grid shows empty.
                    if (list != null && list.emojis != null) {
                        emojis.addAll(list.emojis);
                    }
                    adapter.notifyDataSetChanged();
                });
            } catch (Exception e) {
                // Network and parse failures are only printed; the grid is left as it was.
                e.printStackTrace();
            }
        });
    }

    /** Saves the emoji image to the cache and offers it to the share sheet. */
    private void share(Emoji emoji) {
        // The application context is taken on the main thread at tap time, so the background task
        // does not need the fragment to stay attached.
        android.content.Context context = requireContext().getApplicationContext();
        executor.execute(() -> {
            try {
                byte[] image = NetworkUtils.getBytes(emoji.url);
                if (image == null) {
                    return;
                }
                // The name comes from the URL's hash, so sharing the same emoji again overwrites
                // the same cache file.
                File file = new File(context.getCacheDir(), "emoji-" + Math.abs(emoji.url.hashCode()) + ".png");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(image);
                }
                // FileProvider only issues a URI when this authority matches a provider declared
                // for the app whose paths cover the cache directory.
                Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".yinz.file.provider", file);
                Intent send = new Intent(Intent.ACTION_SEND)
                        .setType("image/png")
                        .putExtra(Intent.EXTRA_STREAM, uri)
                        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                mainHandler.post(() -> {
                    // The download may finish after the user has left the page; starting an
                    // activity from a fragment that is no longer added would throw.
                    if (isAdded()) {
                        startActivity(Intent.createChooser(send, null));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    static class EmojiHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        EmojiHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.emoji_image);
        }
    }
}
