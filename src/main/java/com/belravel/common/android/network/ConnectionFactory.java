package com.belravel.common.android.network;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.belravel.common.android.util.DLog;
import com.belravel.common.android.util.config.BaseConfig;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ConnectionFactory
{
	/**
	 * Whether the client should try to use HTTPS for all URLs
	 */
	public static boolean USE_HTTPS = true;

	/**
	 * Whether the client should try to use enhanced diagnostics
	 */
	public static boolean ENHANCED_DIAGNOSTICS = false;

	public static boolean USE_OS_PARAM = true;

	/**
	 * Whether the client should add the geolocation parameters by default
	 */
	@Deprecated
	public static boolean USE_GEO_PARAMS = false;

	@Deprecated
	public static int CONNECTION_FACTORY_VERSION;

	public static boolean USE_CACHE = false;

	/**
	 * Specifies whether to print URLs for each network requests made with this class
	 */
	public static boolean PRINT_URLS = false;

	/**
	 * Default parameters that should be added to all query strings from getConnection methods
	 */
	public static Map<String, String> DEFAULT_PARAMETERS = new ConcurrentHashMap<String,String>();
	
	/**
	 * Default headers that should be added to all data requests
	 */
	public static Map<String, String> DEFAULT_HEADERS = new ConcurrentHashMap<String,String>();

	public static final String FORCE_UPDATE_PARAM = "force_update";

	public static final String WAS_LOGGED_IN_BEFORE_FORCE_LOGOUT_PARAM = "was_logged_in_before_force_log_out";

	public static final int DEFAULT_TIMEOUT = 30000;

	private static Map<String,String> GEO_PARAMETERS = new ConcurrentHashMap<String,String>();
	
	public static Map<String, String> getGeoParameters() {
		return GEO_PARAMETERS;
	}

	public static enum RequestMethod {GET, POST, PUT, DELETE} ;
	
	/** The encoding used by the framework */
	private static final String ENCODING = "UTF-8";

	public static Connection getConnectionNoParameters(String url) {
		return getConnection(url, RequestMethod.GET, null, null, null, false, false, false, true, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT,false);
	}

	/**
	 * Retrieves data from the specified URL
	 * 
	 * @param url			- The URL of the resource to retrieve as a string
	 * @param requestType	- The request method to be used
	 * @param data			- The data to transmit on a POST, null is acceptable
	 * @param headers		- The request headers to be added, null is acceptable  
	 * @param parameters	- The HTTP parameters to be added to the query string, null is acceptable
	 * @param useDefaultParams	- Describes if we should add configured default parameters to the connection string built from the URL and parameters
	 * @return				- A Connection object representing the results of the request
	 */
	@Deprecated
	public static Connection getConnection(String url, RequestMethod requestType, byte[] data, Map<String,String> headers, Map<String,String> parameters, boolean useDefaultParams, boolean useGeoParams)
	{
		return getConnection(url, requestType, data, headers, parameters, useDefaultParams, USE_GEO_PARAMS, useGeoParams, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
	}

	/**
	 * Retrieves data from the specified URL
	 *
	 * @param url			- The URL of the resource to retrieve as a string
	 * @param requestType	- The request method to be used
	 * @param data			- The data to transmit on a POST, null is acceptable
	 * @param headers		- The request headers to be added, null is acceptable
	 * @param parameters	- The HTTP parameters to be added to the query string, null is acceptable
	 * @param useDefaultParams	- Describes if we should add configured default parameters to the connection string built from the URL and parameters
	 * @param passedUseGeoParams	- Describes if the latest geolocation parameters should be added
	 * @return				- A Connection object representing the results of the request
	 */
	public static Connection getConnection(String url, RequestMethod requestType, byte[] data, Map<String,String> headers, Map<String,String> parameters, boolean useDefaultParams, boolean useOSParam, boolean passedUseGeoParams)
	{
		return getConnection(url, requestType, data, headers, parameters, useDefaultParams, passedUseGeoParams, useOSParam, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
	}

	/**
	 * Retrieves data from the specified URL, always adding the configured default parameters
	 * @deprecated use the method with connect timeout!
	 * @param url			- The URL of the resource to retrieve as a string
	 * @param requestType	- The request method to be used
	 * @param data			- The data to transmit on a POST, null is acceptable
	 * @param headers		- The request headers to be added, null is acceptable  
	 * @param parameters	- The HTTP parameters to be added to the query string, null is acceptable
	 * @return				- A Connection object representing the results of the request
	 */
	@Deprecated
	public static Connection getConnection(String url, RequestMethod requestType, byte[] data, Map<String,String> headers, Map<String,String> parameters, boolean useDefaultParams)
	{
		DLog.v("Loading", "Use Geo Param passed from method 3: " + USE_GEO_PARAMS);
		return getConnection(url, requestType, data, headers, parameters, true, USE_GEO_PARAMS, useDefaultParams, DEFAULT_TIMEOUT, DEFAULT_TIMEOUT);
	}
	
	/**
	 * Retrieves data from the specified URL, always adding the configured default parameters
	 * 
	 * @deprecated use the method with connect timeout!
	 * 
	 * @param url			- The URL of the resource to retrieve as a string
	 * @param requestType	- The request method to be used
	 * @param data			- The data to transmit on a POST, null is acceptable
	 * @param headers		- The request headers to be added, null is acceptable  
	 * @param parameters	- The HTTP parameters to be added to the query string, null is acceptable
	 * @param connect_timeout - The time to wait to connect in milliseconds
	 * @param read_timeout	- The time to wait to read data before timing out in milliseconds
	 * @return				- A Connection object representing the results of the request
	 */
	@Deprecated
	public static Connection getConnection(String url, RequestMethod requestType, byte[] data, Map<String,String> headers, Map<String,String> parameters, boolean useDefaultParams, boolean useGeoParams, int connect_timeout, int read_timeout)
	{
		return getConnection(url, requestType, data, headers, parameters, true, USE_GEO_PARAMS,useGeoParams, connect_timeout, read_timeout);
	}

	/**
	 * Retrieves data from the specified URL
	 *
	 * @param url			- The URL of the resource to retrieve as a string
	 * @param requestType	- The request method to be used
	 * @param data			- The data to transmit on a POST, null is acceptable
	 * @param headers		- The request headers to be added, null is acceptable
	 * @param parameters	- The HTTP parameters to be added to the query string, null is acceptable
	 * @param useDefaultParams	- Describes if we should add configured default parameters to the connection string built from the URL and parameters
	 * @param passedUseGeoParams	- Describes if the latest geolocation parameters should be added
	 * @param connect_timeout - The time to wait to connect in milliseconds
	 * @param read_timeout	- The time to wait to read data before timing out in milliseconds
	 * @return				- A Connection object representing the results of the request
	 */
	public static Connection getConnection(String url, RequestMethod requestType, byte[] data, Map<String,String> headers, Map<String,String> parameters, boolean useDefaultParams, boolean passedUseGeoParams, boolean useOSParam, int connect_timeout, int read_timeout)
	{

		return getConnection(url, requestType, data, headers, parameters, useDefaultParams, passedUseGeoParams, USE_OS_PARAM, useOSParam, connect_timeout, read_timeout,false);
	}

	/**
	 * Retrieves data from the specified URL
	 *
	 * @param url			- The URL of the resource to retrieve as a string
	 * @param requestType	- The request method to be used
	 * @param data			- The data to transmit on a POST, null is acceptable
	 * @param headers		- The request headers to be added, null is acceptable
	 * @param parameters	- The HTTP parameters to be added to the query string, null is acceptable
	 * @param useDefaultParams	- Describes if we should add configured default parameters to the connection string built from the URL and parameters
	 * @param passedUseGeoParams	- Describes if the latest geolocation parameters should be added
	 * @param connect_timeout - The time to wait to connect in milliseconds
	 * @param read_timeout	- The time to wait to read data before timing out in milliseconds
	 * @param noCache     - Should we add a no-cache Cache-Control header
	 *
	 * @return				- A Connection object representing the results of the request
	 */
	public static Connection getConnection(String url, RequestMethod requestType, byte[] data, Map<String,String> headers, Map<String,String> parameters, boolean useDefaultParams, boolean passedUseGeoParams, boolean useOSParam, boolean passedUseOSParam, int connect_timeout, int read_timeout, boolean noCache)
	{

		// Full request path. The caller's parameters map is modified in place: defaults and
		// geolocation values are added to it, so a map reused across calls keeps these entries.
		Connection result = new Connection();
		
		if(parameters == null)
		{
			parameters = new HashMap<String,String>();
		}
		
		if(useDefaultParams)
		{
			parameters.putAll(DEFAULT_PARAMETERS);
		}

		// Runs after the default parameters, so a geolocation key overwrites a default parameter
		// with the same name. Both the global flag and the per-call flag must be true.
		if(BaseConfig.SERVER_GEO_REPORTING_ENABLED && passedUseGeoParams)
		{
			DLog.v("GeoCheck|Loading","ADDING latest location paramters to URL: a: " + GEO_PARAMETERS.get("a") + " b: " + GEO_PARAMETERS.get("b") + " acc: " + GEO_PARAMETERS.get("error") + " for url: " + url);
			parameters.putAll(GEO_PARAMETERS);
		}
		
		//set up URL
		url = addQueryParameters(url, parameters);
		if(PRINT_URLS)
		{
			DLog.v("Connecting to (" + url + ")");
		}

		// A URL that cannot be parsed never reaches the client. It returns a Connection with no
		// data, the exception set, and the fallback message for code -3.
		try {
			Uri.parse(url);

		}catch (Exception e) {
			FirebaseCrashlytics.getInstance().log("failed to parse:" + url) ;
			FirebaseCrashlytics.getInstance().recordException(e);
			result.data = null;
			result.exception = e;
			result.errorTitle = NetworkUtils.getFallbackErrorTitle();
			result.errorMessage = NetworkUtils.getFallbackErrorMessage(-3);
			return result;
		}

		MediaType mediaType;

		// All requests share the cached client from OkConnectionFactory.
		OkHttpClient client = OkConnectionFactory.getCachedClient();
		final Request.Builder b = new Request.Builder().url(url);
		// Caller headers are merged over DEFAULT_HEADERS. The body's media type comes from the
		// resulting Content-Type, falling back to application/octet-stream.
		Headers validHeaders = ConnectionFactory.validHeadersFrom(headers, noCache);
		mediaType = ConnectionFactory.getMediaTypeFrom(validHeaders);
		b.headers(validHeaders);
		//write data if available

		if(data != null)
		{
			RequestBody body = RequestBody.create(mediaType, data);

			if (requestType == RequestMethod.PUT)
			{
				b.put(body);
			}
			else if (requestType == RequestMethod.DELETE){
				b.delete(body);
			}
			else{
				b.post(body);

			}
		}
		else {
			if (requestType == RequestMethod.DELETE) {
				b.delete();
			} else if (requestType == RequestMethod.POST) {
				RequestBody body = RequestBody.create(MediaType.parse("text/plain"),"");
				b.post(body);
			} else {
				b.get();
			}
		}

		try {
			Response response = client.newCall(b.build()).execute();

			try {
				result.code = response.code();
				result.dataValid = response.isSuccessful();
				// A null body throws NullPointerException here. It is not an IOException, so it is
				// not caught below.
				Objects.requireNonNull(response.body());
				if(response.isSuccessful())
				{
					//read data
					result.data = response.body().bytes();
					result.stream = new ByteArrayInputStream(result.data);
				}
				else
				{
					// On a non-2xx status, data stays null and the title and message are read from
					// the XML error body.
					result.data = null;

					//get the error content

					ErrorBody errorBody = ErrorBody.getFromXMLResponse(response);
					result.errorTitle = errorBody.getErrorTitle();
					result.errorMessage = errorBody.getErrorMessage();
				}


			} finally
			{
				// Closing the response in finally releases the connection even when reading the
				// body or error body throws.
				if(response != null)
				{
					response.close();
				}
			}

		} catch(IOException ioe) {

			Log.e("ConnectionFactory",
					ioe.getMessage() == null
							? "Empty message"
							: ioe.getMessage());
			// On an IOException, code keeps whatever was set before the failure. It is still the
			// Connection default if execute() itself threw, and that value selects the fallback
			// message.
			result.data = null;
			result.exception = ioe;
			result.errorTitle = NetworkUtils.getFallbackErrorTitle();
			result.errorMessage = NetworkUtils.getFallbackErrorMessage(result.code);
		}

		return result;
	}

	/**
	 * Uploads a file as a multipart form POST to the specified URL
	 *
	 * @param url			- The URL of the resource to retrieve as a string
	 * @param data			- The file to upload in the "file" form part
	 * @param headers		- The request headers to be added, null is acceptable
	 * @param parameters	- The HTTP parameters to be added to the query string, null is acceptable
	 * @return				- A Connection object representing the results of the request
	 */
	public static Connection getConnection(String url, File data, Map<String,String> headers, Map<String,String> parameters)
	{

		Connection result = new Connection();

		if(parameters == null)
			parameters = new HashMap<String,String>();
		parameters.putAll(DEFAULT_PARAMETERS);
		if(headers == null)
			headers = new HashMap<String, String>();

		//set up URL
		url = addQueryParameters(url, parameters);
		if(PRINT_URLS)
		{
			DLog.v("Connecting to (" + url + ")");
		}

		OkHttpClient client = OkConnectionFactory.getCachedClient();

		// SET HEADERS
		Headers validHeaders = ConnectionFactory.validHeadersFrom(headers);

		// SET MULTI PART
		RequestBody requestBody = new  MultipartBody.Builder().setType(MultipartBody.FORM)
				.addFormDataPart("file", data.getName(), RequestBody.create(MediaType.parse("image/*jpg"), data))
				.build();
		final Request.Builder b = new Request.Builder().url(url).headers(validHeaders).post(requestBody);
		try {
			Response response = client.newCall(b.build()).execute();

			try {
				result.code = response.code();
				result.dataValid = response.isSuccessful();
				// The whole body is read as text into result.response. For this request, data is
				// null on both success and failure.
				ResponseBody body = Objects.requireNonNull(response.body());
				result.response = body.string();
				body.close();

				if(response.isSuccessful())
				{
					// Got Response
					DLog.v("Multipart Request","Successful " + result.response);
					result.data = null;
				}
				else
				{
					result.data = null;
					//get the error content
					DLog.v("Multipart Request","Error " + response.toString());
					ErrorBody errorBody = ErrorBody.getFromXMLResponse(response);
					result.errorTitle = errorBody.getErrorTitle();
					result.errorMessage = errorBody.getErrorMessage();
					DLog.v("Multipart Request","Error body " + errorBody.getErrorMessage());
				}


			} finally
			{
				if(response != null)
				{
					response.close();
				}
			}

		} catch(IOException ioe) {
			Log.e("Multipart Request",
					ioe.getMessage() == null
							? "Empty message"
							: ioe.getMessage());
			result.data = null;
			result.exception = ioe;
			result.errorTitle = NetworkUtils.getFallbackErrorTitle();
			result.errorMessage = NetworkUtils.getFallbackErrorMessage(result.code);
		}

		return result;
	}


	/**
	 * Same as the two-argument form, but never forces a Cache-Control header.
	 */
	public static Headers validHeadersFrom(Map<String, String> headers)
	{
		return validHeadersFrom(headers, false);
	}
	/**
	 * Builds request headers from DEFAULT_HEADERS, with same-named caller headers replacing the
	 * defaults. A header the builder rejects is logged and skipped rather than failing the
	 * request.
	 */
	public static Headers validHeadersFrom(Map<String, String> headers, boolean noCache)
	{
		Headers.Builder validHeaderBuilder = new Headers.Builder();
		Map<String, String> headersToUse = new HashMap<>();
		if(DEFAULT_HEADERS != null)
		{
			headersToUse.putAll(DEFAULT_HEADERS);
			if(headers != null)
			{
				try
				{
					if(!headers.isEmpty())
					{
						headersToUse.putAll(headers);
					}
				}
				catch (Exception e)
				{
					DLog.v("ConnectionFactory","Ignoring bad header." + e.getMessage()) ;
				}

			}
		}
		for(Map.Entry<String, String> header : headersToUse.entrySet())
		{
			try
			{
				validHeaderBuilder.add(header.getKey(), header.getValue());
				// A segmentation-token header (any case) also adds Cache-Control: no-cache.
				if(header.getKey().equalsIgnoreCase("X-BelraVel-Segmentation-Token"))
				{
					validHeaderBuilder.add("Cache-Control", "no-cache");
				}
			}
			catch (Exception e)
			{
				DLog.v("ConnectionFactory","Ignoring bad header." + e.getMessage());
			}
		}
		// This adds another Cache-Control value rather than replacing any existing one, so the
		// header can appear more than once.
		if (noCache)
		{
			validHeaderBuilder.add("Cache-Control", "no-cache");
		}
		return validHeaderBuilder.build();
	}

	/**
	 * Returns the parsed Content-Type, or application/octet-stream when it is absent, blank or
	 * unparseable. The result is never null.
	 */
	private static MediaType getMediaTypeFrom(Headers headers)
	{
		MediaType mediaType = null;
		String contentType = headers.get("Content-Type");
		if(contentType != null && contentType.trim().length() > 0)
		{
			try
			{
				mediaType = MediaType.parse(contentType);
			}catch(Exception e)
			{
				mediaType = null;
			}
		}
		if(mediaType == null)
		{
			mediaType = MediaType.parse("application/octet-stream");
			Log.d("ConnectionFactory","No valid Content-Type set. Using application/octet-stream");
		}
		return mediaType;
	}


	/**
	 * Opens a local resource for reading from an InputStream if possible
	 */
	public static Connection openResource(Context context, int resourceId)
	{
		Connection output = new Connection();
		
		output.stream = context.getResources().openRawResource(resourceId);
		
		if(output.stream == null)
		{
			output.code = 102;
		}
		else
		{
			try
			{
				output.data = downloadData(output.stream);
				output.code = HttpURLConnection.HTTP_OK;
				output.dataValid = true;
			}
			catch(IOException ioe)
			{
				DLog.e("Error reading resource [" + resourceId + "]", ioe);
				output.code = 102;
			}
		}

		return output;
	}
	
	/**
	 * Cache times are read only for GET and default to 0 when the header is absent or unreadable.
	 * Every other method gets 0 for both.
	 */
	public static void retrieveCacheParams(HttpURLConnection urlConnection, Connection out)
	{
		//get required info for caching
		String method = urlConnection.getRequestMethod();
		if(method == null || method.toUpperCase().equals("GET") == false)
		{
			out.dateHeaderTime = 0;
			out.expireHeaderTime = 0;
		}
		else
		{
            try {
                out.dateHeaderTime = urlConnection.getHeaderFieldDate("Last-Modified", 0);
                out.expireHeaderTime = urlConnection.getHeaderFieldDate("Expires", 0);
            }catch (Exception e) {
                e.printStackTrace();
                out.dateHeaderTime = 0;
                out.expireHeaderTime = 0;
            }
		}
	}
	
	/**
	 * Stores the sum and difference instead of lat and lon, each rounded to 4 places. Example: lat
	 * 40.0 and lon -80.0 give a=120.0 and b=-40.0. Accuracy is stored as is, rounded.
	 */
	public static void setLocationParameters(double lat, double lon, float acc)
	{
		DLog.v("GeoCheck","Setting latest geolocation values in ConnectionFactory: lat: " + lat + " long: " + lon + " error: " + acc);
		GEO_PARAMETERS.put("a", String.valueOf(roundToPlaces(lat-lon, 4)));
		GEO_PARAMETERS.put("b", String.valueOf(roundToPlaces(lat+lon, 4)));
		GEO_PARAMETERS.put("error", String.valueOf(roundToPlaces(acc, 4))); // FYI, error is not obfuscated
	}
	
	/**
	 * Rounds half-up to the given number of decimals, for example 1.23456 to 4 places gives
	 * 1.2346. A negative count throws IllegalArgumentException.
	 */
	private static double roundToPlaces(double input, int decimals) {
        if (decimals < 0) throw new IllegalArgumentException();
        BigDecimal bigDec = BigDecimal.valueOf(input);
        bigDec = bigDec.setScale(decimals, RoundingMode.HALF_UP);
        return bigDec.doubleValue();
    }
	
	/**
	 * True only once all three keys (a, b, error) have been set by setLocationParameters.
	 */
	public static boolean hasLocationParameters()
	{
		return GEO_PARAMETERS != null && GEO_PARAMETERS.size() == 3;
	}
	
	private static void addHeaders(HttpURLConnection urlConnection, Map<String,String> headers)
	{		
		if(headers != null)
		{
			for(String key : headers.keySet())
			{
				urlConnection.addRequestProperty(key, headers.get(key));
			}
		}
	}
	
	/**
	 * Appends the given parameters, URL-encoded, to the query string of the given url
	 */
	public static String addQueryParameters(String url, Map<String,String> parameters)
	{
		if(parameters.isEmpty()) {
			return url;
		} else if (url == null) {
			return "";
		}
		
		StringBuffer urlBuffer = new StringBuffer();
		urlBuffer.append(url);
		
		ArrayList<String> keys = new ArrayList<String>(parameters.keySet());
		if(keys.size() > 0)
		{
			if(url.indexOf('?') == -1) {
				urlBuffer.append('?');
			} else {
				urlBuffer.append('&');
			}
		}
		
		for(int i = 0; i<keys.size() - 1; i++)
		{
			String key = keys.get(i);
			if(parameters.get(key) == null)
			{
				continue;
			}
			addEncodedParameter(key, parameters.get(key), urlBuffer);
			urlBuffer.append('&');
		}
		
		// keys is non-empty here because the empty map returned early, so the last index is at
		// least 0.
		String finalKey = keys.get(keys.size() - 1);
		addEncodedParameter(finalKey, parameters.get(finalKey), urlBuffer);
		if(urlBuffer.charAt(urlBuffer.length() - 1) == '&')
		{
			urlBuffer.setLength(urlBuffer.length() - 1);
		}

		return urlBuffer.toString();
	}
	
	/**
	 * Keys and values are form-encoded as UTF-8, with a space encoded as '+'. A null value writes
	 * nothing.
	 */
	private static void addEncodedParameter(String key, String value, StringBuffer out)
	{
		if(value == null)
		{
			return;
		}
		
		try
		{
			out.append(URLEncoder.encode(key, ENCODING))
			  .append('=')
			  .append(URLEncoder.encode(value, ENCODING));
		}
		catch(UnsupportedEncodingException e)
		{
			DLog.e(ENCODING +" not supported", e);
		}
	}

	
	/**
	 * Only URLs starting with "http:" change, and only while USE_HTTPS is true. Every other URL is
	 * returned unchanged.
	 */
	public static String urlToHttps(String url)
	{
		if(ConnectionFactory.USE_HTTPS == false || url.startsWith("http:") == false)
		{
			return url;
		}
		
		return url.replace("http:", "https:");
	}
	
	/**
	 * Returns the HTTP status code in response to the request associated with the given connection
	 *  
	 * @param connection - The connection to retrieve the status code for
	 */
	public static void getStatusCode(HttpURLConnection connection, Connection data)
	{
		try
		{
			data.code = connection.getResponseCode();
		}		
		catch(SocketTimeoutException ste)
		{
			DLog.e("Timed out getting status code", ste);
			data.code = 100;
		}
		catch(IOException ioe)
		{
			DLog.e("Error getting status code (" + connection.getURL().toString() + ")", ioe);
			data.code = 102;
		}
	}
	
	/**
	 * Downloads and returns data from the specified input stream
	 * 
	 * @param stream - Stream to read from
	 * @return - The data read from from the given stream
	 * @throws IOException 
	 */
	public static byte[] downloadData(InputStream stream) throws IOException
	{
	
		//note that the API we're using doesn't tell the caller the size of a
		//stream, so we've got to do some legwork here
		
		int bytesRead = 0;
		// Reads in 2048-byte chunks until read() returns -1. A chunk may be only partly filled, so
		// its byte count is kept in chunkLengths at the same index.
		int totalBytes = 0;
		ArrayList<byte[]> parts = new ArrayList<byte[]>();
		ArrayList<Integer> chunkLengths = new ArrayList<Integer>();
		
		do
		{
			byte[] part = new byte[2048];
			bytesRead = stream.read(part);
			
			if(bytesRead >= 0)
			{
				chunkLengths.add(bytesRead);
				totalBytes += bytesRead; 
				parts.add(part);
			}
		}
		while(bytesRead >= 0); 
		
		//stick parts together
		byte[] data = new byte[totalBytes];
		
		int index = 0;
		// Copies only the counted bytes of each chunk, in read order, so the result length equals
		// the total number of bytes read.
		for(int i = 0; i<parts.size(); i++)
		{
			int length = chunkLengths.get(i);
			byte[] chunk = parts.get(i);

			for(int j = 0; j<length && index<totalBytes; j++)
			{
				data[index++] = chunk[j];
			}
		}
		return data;
	}
	
}
