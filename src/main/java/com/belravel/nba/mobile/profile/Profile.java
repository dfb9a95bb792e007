/*
 * Wraps a ProfileData record so callers can read and write profile fields and keyed string entries
 * under the "USER" tag, and keeps a separate cached list of favourite teams. The static
 * observables fetch or save that record through BelravelAccountManager and wrap each result in a
 * fresh Profile. Every accessor tolerates a null record: getters return an empty string and
 * setters do nothing. Favourite teams are written into the record as a small JSON object of names,
 * and are read back from the cache first, falling back to that JSON.
 */
package com.belravel.nba.mobile.profile;

import android.text.TextUtils;

import com.belravel.common.android.util.DLog;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.data.ProfileData;
import com.belravel.nba.mobile.accounts.data.ProfileValue;
import com.belravel.nba.mobile.schedule.data.Team;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Func1;

//Wrapper class for the ProfileData object.
public class Profile implements Serializable {

    private static final long serialVersionUID = -4935501381107383300L;

    /**
     * The wrapped record; it is null after the no-argument constructor, and then every read
     * returns "" and every write is dropped.
     */
    private ProfileData data;
    private ArrayList<Team> favTeams;

    public Profile() {
        data = null;
        // Capacity 5 is only an initial size; the list grows past it if setFavoriteTeams is given
        // more teams.
        favTeams = new ArrayList<>(5);
    }

    public Profile(ProfileData _data) {
        data = _data;
        favTeams = new ArrayList<>(5);
    }

    public static Observable<Profile> getProfileObservable(){
        // Each emitted record becomes a new Profile, whose favourite-team cache starts empty.
        return BelravelAccountManager.getProfileSegmentObservable("USER").map(new Func1<ProfileData, Profile>() {
            @Override
            public Profile call(ProfileData profileData) {
                return new Profile(profileData);
            }
        });
    }

    public static Observable<Profile> updateProfileObservable(Profile profile){
        // Only profile.data is sent; the emitted Profile is a new wrapper, so the argument's
        // cached team list is not carried over and must be set again if needed.
        return BelravelAccountManager.updateProfileSegmentObservable("USER", profile.data, true)
                .map(new Func1<ProfileData, Profile>() {
                    @Override
                    public Profile call(ProfileData profileData) {
                        return new Profile(profileData);
                    }
                });
    }

    public static Observable<Profile> updateProfileObservable(ProfileData data){
        return BelravelAccountManager.updateProfileSegmentObservable("USER", data, true)
                .map(new Func1<ProfileData, Profile>() {
                    @Override
                    public Profile call(ProfileData profileData) {
                        return new Profile(profileData);
                    }
                });
    }

    /**
     * Returns "" both when the record is null and when the key is absent, so a missing key reads
     * the same as a stored empty string.
     */
    public String getValueByKey(String key){
        if(data!=null){
            ProfileValue value= data.get(key);
            if(value!=null){
                return value.value;
            }
        }
        return "";
    }

    /**
     * Writes go only into the in-memory record; nothing is saved until the record is passed to
     * updateProfileObservable.
     */
    public void putValue(String key, String value){
        if(data!=null) {
            ProfileValue profileValue=new ProfileValue(value,"USER");
            data.put(key,profileValue);
        }
    }

    public String getFirstName() {
        if(data!=null){
            return data.getFirst();
        }
        return "";
    }

    /**
     * The name is stored twice, in the record's first-name field and as a separate keyed entry, so
     * both stay in step; both writes are skipped when the record is null.
     */
    public void setFirstName(String firstName) {
        if(data!=null){
            data.setFirst(firstName,"USER");
            putValue("janrain_givenName",firstName);
        }
    }

    public String getLastName() {
        if(data!=null){
            return data.getLast();
        }
        return "";
    }

    public void setLastName(String lastName) {
        if(data!=null){
            data.setLast(lastName,"USER");
            putValue("janrain_familyName",lastName);
        }
    }

    public String getEmail() {
        if(data!=null){
            return data.getEmail();
        }
        return "";
    }

    public void setEmail(String email) {
        if(data!=null){
            data.setEmail(email,"USER");
            putValue("janrain_email",email);
        }
    }

    public boolean communicationOptIn(){
        // True only when all three opt-in keys hold exactly "true"; a missing key reads as "" and
        // makes the result false.
        return  "true".equals(getValueByKey("janrain_emailOptInTFCSpecialOffers")) &&
                "true".equals(getValueByKey("janrain_emailOptInTFCCampsClinics")) &&
                "true".equals(getValueByKey("janrain_emailOptInTFCInsider"));
    }

    /**
     * Each key in mapping gets "true" or the literal string "null"; an empty array writes nothing,
     * and a null record drops every write.
     */
    public void setCommunicaitnOptIn(String[] mapping, boolean isOptIn){
        for(String map : mapping){
            DLog.v("Janrain_Mappings", "Mapping: " + map);
            putValue(map, isOptIn ? "true" : "null");
        }
    }


    public String getUserImageUrl() {
        if(data!=null){
            return data.getProfileImage();
        }
        return "";
    }

    public ArrayList<String> getFavoriteTeams(String attribute){
        ArrayList<String> ret = new ArrayList<>();
        // The cached list wins when it is non-empty and may hold more than three names, since
        // setFavoriteTeams caches every team it is given.
        if(favTeams != null && favTeams.size() > 0){
            for(Team t : favTeams){
                ret.add(t.full_name);
            }
        }
        else{
            try {
                // A missing key yields "", which JSONObject rejects with JSONException; that is
                // caught below and an empty list is returned.
                JSONObject favoriteTeams = new JSONObject(getValueByKey(attribute));

                // Only slots "0" to "2" are read, matching the at most three entries
                // setFavoriteTeams writes; empty or absent slots are skipped.
                String fav = favoriteTeams.optString("0", null);
                if (!TextUtils.isEmpty(fav)) {
                    ret.add(fav);
                }
                fav = favoriteTeams.optString("1", null);
                if (!TextUtils.isEmpty(fav)) {
                    ret.add(fav);
                }
                fav = favoriteTeams.optString("2", null);
                if (!TextUtils.isEmpty(fav)) {
                    ret.add(fav);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    public void setFavoriteTeams(String attribute, List<Team> favTeams) {
        // The cache keeps every team passed in, but the JSON stored in the record holds at most
        // the first three.
        this.favTeams.clear();
        this.favTeams.addAll(favTeams);
        JSONObject jsonFavs = new JSONObject();
        int count = 0;
        for(Team t: this.favTeams){
            try {
                jsonFavs.put(String.valueOf(count), t.full_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            count++;
            // count reaches 3 after the third team, which stops the loop; for teams A to E the
            // JSON holds "0":A, "1":B, "2":C.
            if(count > 2)
                break;
        }
        // An empty team list stores "{}", which getFavoriteTeams later parses into an empty list.
        putValue(attribute, jsonFavs.toString());
    }




    public void printToLog(){
    }


}
