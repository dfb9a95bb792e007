/*
 * A headless fragment that downloads the emoji manifest on an AsyncTask and hands it to the host
 * activity, which must implement TaskCallbacks. It is retained across configuration changes, so a
 * running download survives activity recreation. Each parsed response is cached in
 * SharedPreferences under its URL. When the request or parse throws, the cached copy is used
 * instead. A result reaches the host only if it is non-null, the task was not cancelled and the
 * fragment is still attached.
 */
package com.belravel.nbamoji.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.belravel.nbamoji.EmojiManifest;
import com.belravel.nbamoji.utils.NetworkUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;

import okhttp3.Response;

public class ManifestLoaderFragment extends Fragment {
    /**
     * Preferences file holding cached manifests as JSON, keyed by manifest URL.
     */
    private static String SHARED_PREFERENCES_FILE_NAME = "Manifest Loader Fragment Shared Preferences File Name";

    private static String manifestUrl;

    private static final String MANIFEST_URL_KEY = "Manifest Url Key";

    private TaskCallbacks mCallbacks;
    private LoaderTask mTask;

    public interface TaskCallbacks {
        void onPostExecute(EmojiManifest manifest);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement TaskCallbacks.
        mCallbacks = (TaskCallbacks) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a result finishing while no activity is attached is dropped rather than
        // delivered to a destroyed one.
        mCallbacks = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment is not recreated with its activity, so onCreate and the download run
        // once per fragment.
        setRetainInstance(true);

        // Without arguments no task starts and the host never receives a manifest.
        if (getArguments() != null) {
            manifestUrl = (getArguments().getString(MANIFEST_URL_KEY));
            mTask = new LoaderTask();
            mTask.execute(new String[]{manifestUrl});
        }
    }

    public static ManifestLoaderFragment newInstance(String manifestUrl) {
        ManifestLoaderFragment manifestLoaderFragment = new ManifestLoaderFragment();

        Bundle bundle = new Bundle();
        bundle.putString(MANIFEST_URL_KEY, manifestUrl);

        manifestLoaderFragment.setArguments(bundle);
        return manifestLoaderFragment;
    }

    /**
     * Inner, not static, so it can reach the fragment's context for caching and its callbacks for
     * delivery.
     */
    public class LoaderTask extends AsyncTask<String, Float, EmojiManifest> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected EmojiManifest doInBackground(String... urls) {
            // Stays null when the response is null, so nothing is cached or delivered.
            EmojiManifest result = null;

            try {
                // Retrieve http response
                Response httpResponse = NetworkUtils.getHttpResponse(urls[0]);

                if (httpResponse != null) {
                    // The request was successful

                    // I parse the Json from Okhttp Response in a streaming fashion
                    Reader responseContents = httpResponse.body().charStream();

                    // Instantiate EmojiManifest from configServer.
                    try {
                        // Parses straight from the body stream; the finally block closes the
                        // response whether parsing succeeds or throws.
                        result = NetworkUtils.gson.fromJson(responseContents, EmojiManifest.class);
                    } finally {
                        httpResponse.close();
                    }

                    // We got a fresh manifest. Save it to disk for later
                    if (getContext() != null) {
                        SharedPreferences preferences = getContext().getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);
                        final SharedPreferences.Editor editor = preferences.edit();
                        // Overwrites any earlier cache for this URL with the freshly parsed
                        // manifest.
                        editor.putString(urls[0], NetworkUtils.gson.toJson(result));
                        editor.commit();
                    }

                }

            } catch (IOException | JsonParseException e) {
                // If we have a saved manifest on disk, we can use this to
                // populate the UI
                if (getContext() != null) {
                    SharedPreferences preferences = getContext().getSharedPreferences(SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE);

                    // Read only when the request or parse throws; without a cached entry result
                    // stays null.
                    if (preferences.contains(urls[0])) {
                        String savedManifest = preferences.getString(urls[0], "");
                        result = NetworkUtils.gson.fromJson(savedManifest, EmojiManifest.class);
                    }
                }

                // The error is only printed; the cached manifest, if any, is still returned.
                e.printStackTrace();
            }

            return result;
        }

        @Override
        protected void onProgressUpdate(Float... percent) {
        }

        @Override
        protected void onPostExecute(EmojiManifest result) {
            // Runs on the UI thread; delivery also requires a non-null result and an attached
            // host.
            if (!isCancelled()) {
                if (result != null) {
                    if(mCallbacks != null)
                        mCallbacks.onPostExecute(result);
                }
            }
        }
    }
}
