/*
 * Toggles one player in the device profile's favorite_players value and pushes the change to the
 * server. Three asynchronous steps run in a chain: fetch the DEFAULT segment profile and rewrite
 * the list, upload the profile, then fetch a new segmentation token. Each step subscribes on the
 * io scheduler, delivers on the main thread, and starts the next step from its onNext. An error at
 * any step stops the chain and reports failure; the token step reports success. Both reports go
 * only to a context that implements OnProfileUpdatedListener. The chain's state lives in instance
 * fields that every resolve call overwrites.
 */
package com.belravel.nba.mobile.util.urlresolver.resolvers;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.bus.events.UserSSOConfigLoadedEvent;
import com.belravel.common.android.util.AbstractYcUrlResolver;
import com.belravel.common.android.util.RxBus;
import com.belravel.common.android.util.YCUrl;
import com.belravel.nba.mobile.accounts.OnProfileUpdatedListener;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.ProfileValue;
import com.belravel.nba.mobile.accounts.data.SegmentationToken;
import com.belravel.nba.mobile.personalization.FavoritePlayersSingleton;
import com.belravel.nba.mobile.personalization.data.FavoritePlayer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToggleFavoritePlayerResolver extends AbstractYcUrlResolver {
    /**
     * playerIds is never reset by resolve. When a fetched profile has no favorite_players entry,
     * updatePlayerIds starts from whatever an earlier call left here, which is null on the first
     * call.
     */
    String playerId, playerIds, segment, profileKey;

    @Override
    public String[] getFeatures() {
        return new String[]{"TOGGLE_FAV_PLAYER"};
    }

    @Override
    public Intent resolve(YCUrl url, Context context) {
        parseYCUrl(url);
        playerId = url.getQueryParameter("id");
        segment = "DEFAULT";
        profileKey = "favorite_players";
        // Only starts the chain; resolve returns null before any network work completes.
        getDeviceProfile(context);
        return null;
    }

    void getDeviceProfile(Context context) {
        BelravelAccountManager.getDeviceProfileSegmentObservable(segment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfileData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("YCAuth|Seg|Profile", e.toString());
                        onActionCompleted(context, false);
                    }

                    @Override
                    public void onNext(ProfileData profileData) {
                        // A null profile stops the chain without notifying the listener, since
                        // onCompleted does nothing.
                        if (profileData != null) {
                            Log.d("YCAuth|Seg|Profile", "Success getting profile");
                            ProfileValue value = profileData.get(profileKey);
                            if (value != null) {
                                playerIds = value.value;
                            }
                            // Must run before setPreferences so that the toggled string, not the
                            // fetched one, is written back.
                            updatePlayerIds();

                            // set new player string
                            profileData.setPreferences(playerIds, profileKey, segment);
                            profileData.printToLog();
                            // The local copy is updated before the upload, so it changes even if
                            // the server update later fails.
                            updateFavPlayers(playerIds, context);

                            // send new profile to server
                            updateDeviceProfile(context, profileData);
                        }
                    }
                });
    }

    /**
     * Toggles playerId in the comma-separated playerIds. For example, null becomes "34"; "12,34"
     * with 34 becomes "12"; and "12,34" with 56 becomes "12,34,56". When five ids are already
     * stored, a new id is not added, so "1,2,3,4,5" with 6 stays unchanged.
     */
    void updatePlayerIds() {
        if (TextUtils.isEmpty(playerIds)) {
            playerIds = playerId;
        } else {
            // ids is composed of string IDs separated by a comma
            // parse into a list, either add or remove player from ID list as necessary
            ArrayList<String> profileIdsList = new ArrayList<>(Arrays.asList(playerIds.split(",")));
            // Matching is by exact string, so an entry stored as " 34" with a space would not
            // match 34 and would be added instead.
            if (profileIdsList.contains(playerId)) {
                profileIdsList.remove(playerId);
            } else if (profileIdsList.size() < 5){
                profileIdsList.add(playerId);
            }
            playerIds = TextUtils.join(",", profileIdsList);
            // Removing the only id leaves an empty list, which joins to "".
            if (TextUtils.isEmpty(playerIds)) {
                playerIds = "";
            }
        }
    }

    /**
     * Mirrors the id string locally. An empty string clears all favorites. Otherwise the ids are
     * stored, and a list of FavoritePlayer objects is serialized to the private file fav_players.
     * Each object uses the id for both of its first two fields and blanks for the rest.
     */
    void updateFavPlayers(String ids, Context context) {
        if(TextUtils.isEmpty(ids)) {
            FavoritePlayersSingleton.INSTANCE.removeFavoritePlayers(context);
        }
        else {
            ArrayList<FavoritePlayer> players = new ArrayList<>();
            FavoritePlayersSingleton.INSTANCE.setFavoritePlayerIDs(context, ids);
            String[] ps = ids.split(",");
            for (String id : ps) {
                players.add(new FavoritePlayer(id, id, "", "", ""));
            }
            FileOutputStream outputStream;
            try {
                // MODE_PRIVATE replaces any earlier file content. An IOException is only printed,
                // so the ids set above stay even when the file write fails.
                outputStream = context.openFileOutput("fav_players", Context.MODE_PRIVATE);
                ObjectOutputStream oos = new ObjectOutputStream(outputStream);
                oos.writeObject(players);
                oos.close();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Uploads the modified profile for the same segment. A non-null reply moves on to the token
     * refresh, and a null reply ends the chain silently.
     */
    private void updateDeviceProfile(Context context, ProfileData profileData) {
        BelravelAccountManager.updateDeviceProfileSegmentObservable(segment, profileData, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ProfileData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("YCAuth|Profile|Error", e.toString());
                        onActionCompleted(context, false);
                    }

                    @Override
                    public void onNext(ProfileData profileData) {
                        if (profileData != null) {
                            Log.d("YCAuth|Seg|Profile", "Success updating profile");
                            profileData.printToLog();
                            updateSegmentationToken(context);
                        }
                    }
                });
    }

    /**
     * Final step of the chain: fetches a new token, posts UserSSOConfigLoadedEvent on RxBus so
     * subscribers can react, and only then reports success.
     */
    void updateSegmentationToken(Context context) {
        BelravelAccountManager.getSegmentationTokenObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SegmentationToken>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("YCAuth|Seg|Profile", e.toString());
                        onActionCompleted(context, false);
                    }

                    @Override
                    public void onNext(SegmentationToken token) {
                        Log.d("YCAuth|Seg", "Success getting new token");
                        RxBus.getInstance().post(new UserSSOConfigLoadedEvent());
                        onActionCompleted(context, true);
                    }
                });
    }

    /**
     * A context that does not implement OnProfileUpdatedListener never learns the outcome.
     */
    void onActionCompleted(Context context, boolean success) {
        if (context instanceof OnProfileUpdatedListener) {
            OnProfileUpdatedListener listener = (OnProfileUpdatedListener)context;
            listener.onProfileUpdated(success);
        }
    }
}
