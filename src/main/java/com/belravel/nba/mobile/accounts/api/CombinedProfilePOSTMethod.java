package com.belravel.nba.mobile.accounts.api;

import com.belravel.common.android.network.ConnectionFactory;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.xml.Node;
import com.belravel.nba.mobile.accounts.BelravelAccountManager;
import com.belravel.nba.mobile.accounts.api.base.AbstractSSORestMethod;
import com.belravel.nba.mobile.accounts.api.base.Request;
import com.belravel.nba.mobile.accounts.api.base.SSOResponse;
import com.belravel.nba.mobile.accounts.data.ProfileData;

import java.util.ArrayList;

/**
 * A REST Method for requesting a user's combined profile data
 */
public class CombinedProfilePOSTMethod extends AbstractSSORestMethod<ProfileData> {
	
    /**
     * The path is appended to BelravelAccountManager.YC_AUTH_BASE_URL, so it must start with a
     * slash and carry no query string; the default parameters are added afterwards.
     */
    private static final String PATH_GET_COMBINED_PROFILE   = "/profile2/user/combined/query";

    /**
     * Built once in the constructor, so every call to buildRequest sends the same body for this
     * instance.
     */
    private String mBody;

    /**
     * With a null or empty list the Basic Profile fields are requested.
     * Otherwise the given field names are requested in addition to the Basic Profile fields.
     * 
     * Basic Profile: "first_name" , "last_name" , "email" , "yinzid" , "image_url" , "gender" , "birth_date" , "phone" ,"address_street_1" ,
     *                "address_street_2" , "address_city" , "profile_postal" , "profile_division_1" , "favorite_players"
     * 
     * @param profileFieldNames A list of specific profile field names that you want included in the request, may be null.
     */
    public CombinedProfilePOSTMethod(ArrayList<String> profileFieldNames) {
        this.mRequestType = AccountRequestType.GET_COMBINED_PROFILE;
        // An empty list is treated like null, so a request never goes out with only the basic
        // fields listed twice.
        if(profileFieldNames != null && profileFieldNames.size() != 0)
            this.mBody = getSpecificFieldsRequestXml(profileFieldNames);
        else
            this.mBody = getBasicProfileRequestXml(); // Default body
    }

    @Override
    protected Request buildRequest() {
        // The query is sent as a POST with the field list in the XML body, not as a GET with
        // parameters.
        String url = ConnectionFactory.addQueryParameters(BelravelAccountManager.YC_AUTH_BASE_URL + PATH_GET_COMBINED_PROFILE, ConnectionFactory.DEFAULT_PARAMETERS);
        return new Request(ConnectionFactory.RequestMethod.POST, url, getDefaultHeaders(), null, mBody);
    }

    @Override
    protected ProfileData handleSuccessfulResponse(SSOResponse responseData) {
        DLog.v("SSO|RestMethod", "Successful response for " + PATH_GET_COMBINED_PROFILE);
        // The "COMBINED" tag tells ProfileData which kind of profile response it is reading.
        return new ProfileData(responseData.getResponseNode(), "COMBINED");
    }
    
    /**
     * Create the default Basic profile request body
     * 
     * @return The xml string of the request body
     */
    private String getBasicProfileRequestXml(){
    	// The order of the Field children is the order the fields are requested in; this list must
    	// stay in step with the one in getSpecificFieldsRequestXml and with the constructor's
    	// Javadoc.
    	Node request = new Node("Profile2CombinedQueryRequest");
    	Node fieldNode = new Node("Field","first_name");
    	request.addChild(fieldNode);
    	fieldNode = new Node("Field","last_name");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","email");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","yinzid");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","image_url");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","gender");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","birth_date");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","phone");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","address_street_1");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","address_street_2");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","address_city");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","profile_postal");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","profile_division_1");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","favorite_players");
		request.addChild(fieldNode);
    	
		DLog.v("YCAuth", "Profile xml: "+ request.toNetworkString());
    	
    	// The XML declaration is prepended by hand because toNetworkString emits only the element
    	// tree.
    	String xml = "<?xml version=\"1.0\"?>";
    	xml += request.toNetworkString();
    	
    	return xml;
    }
    
    /**
     * Create a request body containing a specific list of fields of the user's profile data,
     * followed by the Basic Profile fields
     * 
     * @param fields A list of specific profile field names that you want included in the request.
     * 
     * @return The xml string of the request body
     */
    private String getSpecificFieldsRequestXml(ArrayList<String> fields){
    	// Caller fields come first and are copied as given, with no de-duplication. A caller
    	// passing "email" makes "email" appear twice, once from the list and once from the basic
    	// block.
    	Node request = new Node("Profile2CombinedQueryRequest");
        for(String field : fields)
        {
        	Node fieldNode = new Node("Field",field);
        	request.addChild(fieldNode);
        }
        
    	// The basic fields are always appended after the caller's fields, so a specific request is
    	// a superset of the default one.
    	Node fieldNode = new Node("Field","first_name");
    	request.addChild(fieldNode);
    	fieldNode = new Node("Field","last_name");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","email");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","yinzid");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","image_url");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","gender");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","birth_date");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","phone");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","address_street_1");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","address_street_2");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","address_city");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","profile_postal");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","profile_division_1");
		request.addChild(fieldNode);
		fieldNode = new Node("Field","favorite_players");
		request.addChild(fieldNode);
    	
		DLog.v("YCAuth", "Profile xml: "+ request.toNetworkString());
    	
    	String xml = "<?xml version=\"1.0\"?>";
    	xml += request.toNetworkString();
    	
    	return xml;
    }
}
