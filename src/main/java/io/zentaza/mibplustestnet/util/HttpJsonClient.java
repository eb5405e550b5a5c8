/*
 * Runs one blocking HTTP request per call with a fresh client and returns the response body as a
 * JSON object, or null when an I/O error occurs, there is no body, or the body is not a JSON
 * object. postJson, getJson and deleteJson take the bearer token from MAPP.user, while
 * getJsonWithAuth takes a caller-built Authorization value. Each call resets and then overwrites
 * the shared lastJson and lastBody fields, so the returned object reflects only that call. Only
 * postJson sets the MAPP.requestFailed flag.
 */
package io.zentaza.mibplustestnet.util;

import android.annotation.TargetApi;
import android.os.Build;

import io.zentaza.mibplustestnet.app.MAPP;

import java.io.IOException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * Sends POST, GET and DELETE requests to the web server and parses the responses as JSON.
 */
@TargetApi(Build.VERSION_CODES.FROYO)
public class HttpJsonClient {

	private final boolean verbose = true;
	private final String tag = "debug";
	
	/**
	 * Reset to null at the start of every request, so a body that is missing or fails to parse
	 * yields null rather than an earlier response.
	 */
	private JSONObject lastJson = null;
	/**
	 * Holds the raw text of the latest body read; unlike lastJson it is not cleared at the start
	 * of a call.
	 */
	private String lastBody = "";
	
	public JSONObject postJson(String url, String entity) {
		try {
			

			DefaultHttpClient httpClient = new DefaultHttpClient();			
			lastJson = null;
			HttpPost mHttpRequest = new HttpPost(url);

			DebugLog.logDebug("_url : " + url);
			
			mHttpRequest.setHeader("Accept", "application/json");
			mHttpRequest.setHeader("Content-Type", "application/json");
			// The token is read from the app-wide user at call time, so it must be set before the
			// first request.
			mHttpRequest.setHeader("Authorization", "Bearer "+MAPP.user.accessToken);


			// set JSON
			mHttpRequest.setEntity(new ByteArrayEntity(entity.getBytes("UTF-8")));
			
			DebugLog.logDebug("mHttpRequest : " + mHttpRequest);

			// execute blocks until the response arrives, so these methods must run off the Android
			// main thread.
			HttpResponse _httpRes = httpClient.execute(mHttpRequest);
			HttpEntity _httpEtt = _httpRes.getEntity();

			DebugLog.logDebug(_httpRes.getStatusLine().getStatusCode() + "  STATUS CODE!!!!!");

			// These four statuses raise the app-wide failure flag; this class only ever sets it to
			// true, and the body is still parsed and returned.
			if (_httpRes.getStatusLine().getStatusCode() == 422 || _httpRes.getStatusLine().getStatusCode() == 401 || _httpRes.getStatusLine().getStatusCode() == 500 || _httpRes.getStatusLine().getStatusCode() == 429) {
				MAPP.requestFailed = true;
			}

			if (_httpEtt != null) {
				
				try {
					
					// EntityUtils.toString reads the whole body using the entity's charset, or
					// ISO-8859-1 when none is given; a non-object body such as an array makes the
					// JSONObject constructor throw, leaving lastJson null.
					lastBody = EntityUtils.toString(_httpEtt);
				    lastJson = new JSONObject(lastBody);
				} catch (Exception e) {
					DebugLog.logDebug("mGetJSONFromUrl In error : " + e.toString());
				}
			}
			// Shutting down the connection manager releases this call's connections; each call
			// builds its own client.
			httpClient.getConnectionManager().shutdown();

		} catch (IOException e) {
			// Any I/O error, including a failed UTF-8 encoding of the body, returns null at once.
			DebugLog.logDebug("mGetJSONFromUrl Out error : " + e.toString());
			return null;
		}

		return lastJson;
	}
	
	
	
	
	
	
	/**
	 * Sends a GET with the stored bearer token; the request string must be a full URL.
	 */
	public JSONObject getJson(String request) {
		
		DebugLog.logDebug("mGetJSONFromGet_url : " + request);

		try {

			DefaultHttpClient httpClient = new DefaultHttpClient();
			lastJson = null;
			HttpGet _httpGet = new HttpGet(request);
			
			_httpGet.addHeader("Accept", "application/json");
			_httpGet.setHeader("Authorization", "Bearer "+MAPP.user.accessToken);

			HttpResponse _httpRes = httpClient.execute(_httpGet);
			HttpEntity _httpEtt = _httpRes.getEntity();

			DebugLog.logDebug("_httpRes : " + _httpRes);
			DebugLog.logDebug("_httpEtt : " + _httpEtt);
			DebugLog.logDebug(_httpRes.getStatusLine().getStatusCode() + "  STATUS CODE!!!!!");

			if (_httpEtt != null) {
				
				try {
					
					lastBody = EntityUtils.toString(_httpEtt);
					lastJson = new JSONObject(lastBody);

					DebugLog.logDebug("jObj : " + lastJson.toString());
				} catch (Exception e) {
					
					DebugLog.logDebug("mGetJSONFromUrl In error : " + e.toString());
				}
			}
			httpClient.getConnectionManager().shutdown();

		} catch (IOException e) {
			DebugLog.logDebug("mGetJSONFromUrl Out error : " + e.toString());
			return null;
		}
		return lastJson;
	}
	
	public JSONObject getJsonWithAuth(String request, String st, String bearerToken) {

        DebugLog.logDebug("mGetJSONFromGet_url : " + request);

        try {

            DefaultHttpClient httpClient = new DefaultHttpClient();
            lastJson = null;
            // The URL is the plain concatenation of request and st, so any separator must already
            // be in one of them.
            HttpGet _httpGet = new HttpGet(request+st);

            _httpGet.addHeader("Accept", "application/json");
            // bearerToken is sent verbatim, so the caller must include any scheme prefix such as
            // "Bearer ".
            _httpGet.setHeader("Authorization", bearerToken);

            HttpResponse _httpRes = httpClient.execute(_httpGet);
            HttpEntity _httpEtt = _httpRes.getEntity();

            DebugLog.logDebug("_httpRes : " + _httpRes);
            DebugLog.logDebug("_httpEtt : " + _httpEtt);
            DebugLog.logDebug(_httpRes.getStatusLine().getStatusCode() + "  mGetJSONFromGetMsg STATUS CODE!!!!!");

            if (_httpEtt != null) {

                try {

                    lastBody = EntityUtils.toString(_httpEtt);
                    lastJson = new JSONObject(lastBody);

                    DebugLog.logDebug("jObj : " + lastJson.toString());
                } catch (Exception e) {

                    DebugLog.logDebug("mGetJSONFromUrl In error : " + e.toString());
                }
            }
            httpClient.getConnectionManager().shutdown();

        } catch (IOException e) {
            DebugLog.logDebug("mGetJSONFromUrl Out error : " + e.toString());
            return null;
        }
        return lastJson;
    }

	/**
	 * Same flow as getJson but with DELETE; a response with no body returns null.
	 */
	public JSONObject deleteJson(String request) {

		try {

			DefaultHttpClient httpClient = new DefaultHttpClient();
			lastJson = null;
			HttpDelete _httpDelete = new HttpDelete(request);

			_httpDelete.addHeader("Accept", "application/json");
			_httpDelete.setHeader("Authorization", "Bearer " + MAPP.user.accessToken);

			HttpResponse _httpRes = httpClient.execute(_httpDelete);
			HttpEntity _httpEtt = _httpRes.getEntity();

			DebugLog.logDebug("_httpRes : " + _httpRes);
			DebugLog.logDebug("_httpEtt : " + _httpEtt);
			DebugLog.logDebug(_httpRes.getStatusLine().getStatusCode() + "  STATUS CODE!!!!!");

			if (_httpEtt != null) {

				try {

					lastBody = EntityUtils.toString(_httpEtt);
					lastJson = new JSONObject(lastBody);

					DebugLog.logDebug("jObj : " + lastJson.toString());
				} catch (Exception e) {

					DebugLog.logDebug("mGetJSONFromUrl In error : " + e.toString());
				}
			}
			httpClient.getConnectionManager().shutdown();

		} catch (IOException e) {
			DebugLog.logDebug("mGetJSONFromUrl Out error : " + e.toString());
			return null;
		}
		return lastJson;
	}
	
}
