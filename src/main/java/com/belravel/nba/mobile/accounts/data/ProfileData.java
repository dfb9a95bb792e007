/*
 * Keeps a user's profile as a map from field key to ProfileValue, each value tagged with the
 * segment it came from, and records which keys changed since the last save. Entries come from an
 * XML node, from merge with another profile, or from put and the typed setters. The typed getters
 * read fixed keys and return an empty string when a key is absent. toKeyValuePairs turns either
 * every entry or only the changed entries into key-value pairs, and changesSaved clears the change
 * record once those have been stored.
 */
package com.belravel.nba.mobile.accounts.data;

import com.belravel.common.android.thirdparty.AuthenticationType;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.KeyValuePair;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.api.base.SSOResource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class ProfileData extends HashMap<String, ProfileValue> implements SSOResource, Serializable
{
	private static final long serialVersionUID = -2064885718332593670L;

	/**
	 * Keys written since the last changesSaved call; only their presence matters, as each stored
	 * value is true.
	 */
	private HashMap<String, Boolean> modifiedFields;

    /**
     * Null until setInfoGateData is called, since no constructor sets it.
     */
    private HashMap<String, String> infoGateData;

	public void printToLog()
	{
	}

	public ProfileData() {
		super();

		modifiedFields = new HashMap<String, Boolean>();
	}

	/**
	 * Each Entry child gives one Key and Value, tagged with the given segment. The map is filled
	 * through super.put, so loaded entries are not recorded as changed; a null node yields an
	 * empty profile.
	 */
	public ProfileData(com.belravel.common.android.xml.Node n, String authenticationTypeSegment)
	{
		super();
		if(n != null)
		{
			for(com.belravel.common.android.xml.Node child : n.getChildrenWithName("Entry"))
			{
				ProfileValue pv = new ProfileValue(child.getTextForChild("Value"), authenticationTypeSegment);
				String key = child.getTextForChild("Key");
				// If a Key repeats, the last Entry's value is the one kept.
				super.put(key, pv);
			}
		}

		modifiedFields = new HashMap<String, Boolean>();
	}

	/**
	 * Copies incoming entries under a segment rule: an entry is added or replaces the old one when
	 * its segment is COMBINED, when the key is new, or when the existing entry has the same
	 * segment. For example, an existing email from FACEBOOK is kept against an incoming JANRAIN
	 * email but replaced by a COMBINED one.
	 */
	public void merge(ProfileData incomingData)
	{
		DLog.v("Profile","Merging Profile data");

		Set<String> keys = incomingData.keySet();
		for(String incomingKey : keys)
		{
			String newSegment = (incomingData.get(incomingKey)).segment;
			String newValue = incomingData.get(incomingKey).value;
			ProfileValue existingProfileValue = super.get(incomingKey);
			
			//merge if it's a combined segment, this is a new data point, the segment of the new data point is the same as the old one
			boolean mergeBecauseCombinedSegment = false;
			boolean mergeBecauseNewData = false;
			boolean mergeBecauseSameSegment = false;
			
			if(newSegment.equals("COMBINED"))
				mergeBecauseCombinedSegment = true;
			if(!this.containsKey(incomingKey))
				mergeBecauseNewData = true;
			if(existingProfileValue == null)
				mergeBecauseSameSegment = false;
			else
				mergeBecauseSameSegment = newSegment.equals(existingProfileValue.segment);
			
			DLog.v("Profile","Key: "+incomingKey+" Incoming Value: "+newValue+" segment: "+newSegment);
			DLog.v("Profile","Profile merge logic: "+" is combined segment?: "+mergeBecauseCombinedSegment+" new data?: "+mergeBecauseNewData+" same segment?: "+mergeBecauseSameSegment);
			
			if (mergeBecauseCombinedSegment || mergeBecauseNewData || mergeBecauseSameSegment)
				super.put(incomingKey, incomingData.get(incomingKey));
			
			// Runs for every incoming key, whatever the rule above decided, so
			// toKeyValuePairs(true) will include that key afterwards.
			modifiedFields.put(incomingKey, true);
		}
	}

	@Override
	public ProfileValue put(String key, ProfileValue newValue){
		ProfileValue existingValue = get(key);
		if(existingValue != null){
			if(!existingValue.value.equals(newValue.value)){ //do not mark a field as modified if the new value is identical to the old
				modifiedFields.put(key, true);
			}
		}else{
			modifiedFields.put(key, true);
		}
		return super.put(key, newValue);
	}

	public String getYinzId()
	{
		String yid =  "";
		ProfileValue val = super.get("yinzid");
		if(val != null)
		{
			yid = val.value;
		}
		return yid;
	}

	public String getEmail()
	{
		String email =  "";
		ProfileValue val = super.get("email");
		if(val != null)
		{
			email = val.value;
		}
		return email;
	}

	/**
	 * Like the other typed setters, this writes through super.put and records the key as changed
	 * even when the value is the same as before.
	 */
	public void setEmail(String email, String newSegment){
		super.put("email", new ProfileValue(email, newSegment));
		modifiedFields.put("email", true);
	}

    public String getPhoneNo()
    {
        String phoneNo =  "";
        ProfileValue val = super.get("phone");
        if(val != null)
        {
            phoneNo = val.value;
        }
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo, String newSegment){
        super.put("phone", new ProfileValue(phoneNo, newSegment));
        modifiedFields.put("phone", true);
    }

	public String getFirst()
	{
		String first =  "";
		ProfileValue val = super.get("first_name");
		if(val != null)
		{
			first = val.value;
		}
		return first;
	}

	public String getName()
	{
		String name =  "";
		ProfileValue val = super.get("name");
		if(val != null)
		{
			name = val.value;
		}
		return name;
	}

	public void setFirst(String first, String newSegment){
		super.put("first_name", new ProfileValue(first, newSegment));
		modifiedFields.put("first_name", true);
	}

	public String getLast()
	{
		String last = "";
		ProfileValue val = super.get("last_name");
		if(val != null)
		{
			last = val.value;
		}
		return last;
	}

	public void setLast(String last, String newSegment){
		super.put("last_name", new ProfileValue(last, newSegment));
		modifiedFields.put("last_name", true);
	}

	public String getDob()
	{
		String dob = "";
		ProfileValue val = super.get("birth_date");
		if(val != null)
		{
			dob = val.value;
		}
		return dob;
	}

	public String getGender()
	{
		String gender = "";
		ProfileValue val = super.get("gender");
		if(val != null)
		{
			gender = val.value;
		}
		return gender;
	}

	public String getProfileImage() {
		String image = "";
		ProfileValue val = super.get("image_url");
		if(val != null)
			image = val.value;
		return image;
	}
	
	public void setProfileImage(String image, String newSegment){
		super.put("image_url", new ProfileValue(image, newSegment));
		modifiedFields.put("image_url", true);
	}

	public String getVideoFilterPresets() {
		String video;
		ProfileValue val = super.get("filter_presets");
		if(val != null)
			video = val.value;
		else
			video = "";
		return video;
	}							

	public String getWalletURL() { return (super.get("wgu_card_android_url") != null) ? super.get("wgu_card_android_url").value : ""; }
	
	public String getWalletTimestamp() { return (super.get("wgu_card_android_timestamp") != null) ? super.get("wgu_card_android_timestamp").value : ""; }

	public String getTMIdLinks()
	{
		ProfileValue val = this.get("id_links");
		return (val!=null) ? val.value : "";
	}

	public String getFFLoginToken() {
		String result = "";
		ProfileValue val = get("token_login_dcg");
		if(val != null)
			result = val.value;
		return result;
	}

	public String getFFHubUrl() {
		String result = "";
		ProfileValue val = get("url_login_dcg");
		if(val != null)
			result = val.value;
		return result;
	}

	public String getInvisionToken() {
		String val = "";
		ProfileValue pv = this.get("token_auth");
		if(pv != null)
		{
			val = pv.value;
		}
		return val;
	}

	public String getSthPlanName() {
		String val = "";
		ProfileValue pv = this.get("sth_plan_name");
		if(pv != null)
		{
			val = pv.value;
		}
		return val;
	}

	public String getSthPlanNameLong() {
		String val = "";
		ProfileValue pv = this.get("sth_plan_name");
		if(pv != null)
		{
			val = pv.value;
		}
		return val;
	}

	public String getTimestampExpiration() {
		String val = "";
		ProfileValue pv = this.get("timestamp_expiration");
		if(pv != null)
		{
			val = pv.value;
		}
		return val;
	}

	public String getTicketingID() {
		
		ProfileValue pv = super.get("id_global");
		if (pv != null) {
			return pv.value;
		}
		
		return "";
	}
	
	public void setTicketingID(String ticketingId, String newSegment) {
		super.put("id_global", new ProfileValue(ticketingId, newSegment));
		modifiedFields.put("id_global", true);
	}
	
	/**
	 * Returns 0 when the key is absent or its value does not parse as an integer.
	 */
	public int getFacebookAgeRangeMin() {
		int val = 0;
		try {
			ProfileValue pv = this.get("age_range_min");
			if (pv != null) {
				String strValue = pv.value;
				val = Integer.parseInt(strValue);
			}
		} catch (NumberFormatException e) {}
		return val;
	}
	
	/**
	 * Stores the preference string under a key the caller supplies, so the profile can hold a
	 * separate entry per key; setPreferences does the same.
	 */
	public void setUserGamedayPrefs(String prefString, String nflAppKey, String segment) {
		super.put(nflAppKey, new ProfileValue(prefString, segment));
		modifiedFields.put(nflAppKey, true);
	}
	
	public String getFavoritePlayerIds() {		
		ProfileValue pv = super.get("favorite_players");
		if (pv != null) {
			return pv.value;
		}
		
		return "";
	}

	public void setPreferences(String prefString, String nflAppKey, String segment) {
		super.put(nflAppKey, new ProfileValue(prefString, segment));
		modifiedFields.put(nflAppKey, true);
	}

	public String getSeatGeekCRMID() {
		ProfileValue pv = super.get("seatgeek_crm_id");
		if (pv != null) {
			return pv.value;
		} else {
			return "";
		}
	}
	
	public void setSeatGeekCRMID(String id, String newSegment) {
		super.put("seatgeek_crm_id", new ProfileValue(id, newSegment));
		modifiedFields.put("seatgeek_crm_id", true);
	}
	
	/**
	 * Checks presence only, so a key stays modified until changesSaved clears the record.
	 */
	private boolean isFieldModified(String key){
		return modifiedFields.containsKey(key);
	}
	
	/**
	 * With modifiedFieldsOnly true, only keys written since changesSaved are emitted. In both
	 * modes, entries whose ProfileValue or its value is null are skipped, and order follows the
	 * HashMap's iteration order.
	 */
	public ArrayList<KeyValuePair> toKeyValuePairs(boolean modifiedFieldsOnly){
		ArrayList<KeyValuePair> result = new ArrayList<KeyValuePair>(this.size());
		Set<String> keys = this.keySet();
		for(String key : keys){
			ProfileValue value = this.get(key);
			if(modifiedFieldsOnly){
				if(isFieldModified(key) && value != null && value.value != null){
					result.add(new KeyValuePair(key, value.value));
				}
			}else{
				if(value != null && value.value != null){
					result.add(new KeyValuePair(key, value.value));
				}
			}
		}
		return result;
	}
	
	/**
	 * Call this after the changed fields have been stored, so the next toKeyValuePairs(true)
	 * returns only later edits.
	 */
	public void changesSaved(){
		modifiedFields.clear();
	}

    /**
     * Returns the stored map itself, so edits the caller makes to it reach this profile.
     */
    public HashMap<String, String> getInfoGateData() {
        return infoGateData;
    }

    public void setInfoGateData(HashMap<String, String> infoGateData) {
        this.infoGateData = infoGateData;
    }

	/**
	 * Maps an authentication type to the segment label tagged on profile values. TICKETMASTER_HOST
	 * shares the TICKETMASTER_ARCHTICS label, and any type not listed here falls to USER.
	 */
	public static String getSegmentFromAuthType(AuthenticationType type)
	{
		switch(type)
		{
		case FACEBOOK:
			return "FACEBOOK";
		case TICKETMASTER:
			return "TICKETMASTER";
		case TICKETMASTER_ARCHTICS:
			return "TICKETMASTER_ARCHTICS";
		case TICKETMASTER_HOST:
			return "TICKETMASTER_ARCHTICS";
		case INVISION:
			return "INVISION";
		case FIVE_HUNDRED_FRIENDS:
			return "FIVEHUNDREDFRIENDS";
		case JANRAIN:
			return "JANRAIN";
		case SEATGEEK:
			return "SEATGEEK";
		case NFL_ID:
			return "NFLID";
		case GIGYA:
			return "GIGYA";
		case BELRAVEL:
			return "BELRAVEL";
		case AXS:
			return "AXS";			
		default:
			return "USER";
		}
	}
}
