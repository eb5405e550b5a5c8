/*
 * Wraps the backend's REST endpoints in Volley requests. Each public method builds a
 * JsonObjectRequest against MAPP.mApiUrl, puts it on a RequestQueue created for that call, and
 * later reports through the Callback interface. The read calls (version, user, workers,
 * transactions, incomes, notices) use GET and turn the response's data member into model objects,
 * while sign-in, registration, social sign-in and the two withdraw calls POST a JSON body.
 * Authenticated calls send an Authorization header, built either from a Session or from a ready
 * string passed in. In most methods a JSON parse failure in the success handler is only printed
 * and the callback is never called.
 */
package io.zentaza.mibplustestnet.util;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import io.zentaza.mibplustestnet.model.AppConfig;
import io.zentaza.mibplustestnet.model.Asset;
import io.zentaza.mibplustestnet.model.Contact;
import io.zentaza.mibplustestnet.model.NotificationSettings;
import io.zentaza.mibplustestnet.model.Order;
import io.zentaza.mibplustestnet.model.Receipt;
import io.zentaza.mibplustestnet.model.Report;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.Token;
import io.zentaza.mibplustestnet.model.TransferRecord;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.app.MAPP;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no state that the request methods read, so each call stands alone. Results arrive through
 * the listeners that Volley invokes, which a queue from Volley.newRequestQueue delivers on the
 * main thread.
 */
public class ApiClient {
    private static ApiClient instance = null;
    /**
     * Builds a new ApiClient on every call rather than handing out a shared one. The request
     * methods keep nothing between calls, so any instance behaves the same.
     */
    public synchronized static ApiClient getInstance() {
        return new ApiClient();
    }

    private final int unsetValue = -9999;

    /**
     * Public, so callers can also construct the client directly. Construction does no work, and
     * all setup happens per request inside each method.
     */
    public ApiClient() {
    }

    /**
     * Reports whether the key exists at all, whatever its value, so a key mapped to JSON null
     * still counts as present. register uses it to test each field of the server's errors object
     * before reading that field.
     */
    private boolean hasKey(JSONObject jsonObject, String key) {

        return jsonObject.has(key);
    }

    /**
     * Receives the outcome of one request, and the failure method used depends on the call. The
     * GET methods use onFailure with a message string, register uses onValidationErrors, and
     * sign-in, social sign-in and both withdraw calls use onErrorResponse with a Receipt. Because
     * it extends Serializable, an implementation can only be serialized if everything it captures
     * is serializable too.
     */
    public interface Callback<T> extends Serializable {
        /**
         * Called with the parsed model. For the notice list it is called once per element, and for
         * every other method at most once per request.
         */
        void onSuccess(T response);

        /**
         * param is a user-facing message chosen from the Volley error type, or null when the type
         * matches none of the branches. getWorkers passes Volley's own error message here instead.
         */
        void onFailure(String param);
        /**
         * Only register calls this, and it does so for every error it sees, including replies
         * without a body, in which case no flag is set.
         */
        void onValidationErrors(NotificationSettings param);
        /**
         * param carries whatever could be read from the error body: error, message, and for some
         * calls a status or code. It stays empty when no HTTP response arrived.
         */
        void onErrorResponse(Receipt param);
    }

    /**
     * Fetches the latest universal Android build record with GET and maps data into a Contact,
     * with version_number as an int and every other field as a string. No headers are overridden,
     * so only Volley's defaults are sent and no authentication is needed.
     */
    public void getLatestVersion(Context context, final Callback<Contact> onCompleteCallback) {
        // Volley.newRequestQueue builds and starts a fresh queue for this one request, and no
        // queue is shared between calls or methods.
        RequestQueue queue = Volley.newRequestQueue(context);

        // The first argument 0 is Request.Method.GET, and the null body means no JSON is sent with
        // the request.
        JsonObjectRequest json_request = new JsonObjectRequest(
                0, MAPP.mApiUrl + "/api/v1/app-files/android/universal/latest", null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // A null response returns without calling the callback, so the caller receives
                // neither success nor failure.
                if (response == null) {
                    return;
                }

                JSONObject resObj;
                try {
                    // getJSONObject throws when data is missing or is not an object, and every get
                    // call below does the same for its key. One missing or mistyped field, for
                    // example version_number sent as text that is not a number, drops the whole
                    // result and onSuccess is never reached.
                    resObj = response.getJSONObject("data");
                    if (resObj != null) {
                        Contact objectContact = new Contact();
                        objectContact.setPlatform(resObj.getString("platform"));
                        objectContact.setAppKind(resObj.getString("app_kind"));
                        objectContact.setVersionNumber(resObj.getInt("version_number"));
                        objectContact.setDisplayVersion(resObj.getString("display_version"));
                        objectContact.setChangelog(resObj.getString("changelog"));
                        objectContact.setDownloadUrl(resObj.getString("download_url"));
                        objectContact.setCreatedAt(resObj.getString("created_at"));
                        objectContact.setUpdatedAt(resObj.getString("updated_at"));
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onSuccess(objectContact);
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed, and the callback gets neither onSuccess nor
                    // onFailure.
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Maps the Volley error type to a message, and the first matching branch
                        // wins. An error that matches none of the branches leaves errorMsg null,
                        // which is still passed on. For example, a request with no reply within 50
                        // seconds arrives as a TimeoutError and yields the connection timeout
                        // text.
                        if (onCompleteCallback != null) {
                            String errorMsg = null;
                            if (error instanceof NetworkError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ServerError) {
                                errorMsg = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ParseError) {
                                errorMsg = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof NoConnectionError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof TimeoutError) {
                                errorMsg = "Connection TimeOut! Please check your internet connection.";
                            }

                            onCompleteCallback.onFailure(errorMsg);
                        }
                    }
                }
        );

        // A 50000 ms initial timeout, 0 retries and a backoff multiplier of 1 mean each request is
        // tried exactly once and fails after 50 seconds without a reply.
        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        // Adding the request starts it asynchronously, and the method returns before either
        // listener runs.
        queue.add(json_request);
    }

    /**
     * Loads the signed-in user's profile and wallets into a Wallet whose items are Asset entries,
     * one per element of data.wallets. A null session returns early, so nothing is queued and no
     * callback fires.
     */
    public void getUser(Context context, final Callback<Wallet> onCompleteCallback, Session session) {
        if (session == null) {
            return;
        }
        // Built once here and captured by the getHeaders override below, so later changes to the
        // session do not affect a request already made.
        final String token = session.getTokenType() + " " + session.getAccessToken();

        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request = new JsonObjectRequest(
                0, MAPP.mApiUrl + "/api/v1/users/me", null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }

                JSONObject resObj;
                JSONArray resArray;
                // Created before parsing. An empty wallets array yields an empty items list rather
                // than null.
                Wallet objectWallet = new Wallet();
                ArrayList<Asset> objectList = new ArrayList<Asset>();
                Asset objectAsset;
                try {
                    resObj = response.getJSONObject("data");
                    if (resObj != null) {
                        objectWallet.setId(resObj.getInt("id"));
                        objectWallet.setLoginId(resObj.getString("login_id"));
                        objectWallet.setEmail(resObj.getString("email"));
                        objectWallet.setName(resObj.getString("name"));
                        objectWallet.setLanguage(resObj.getString("language"));
                        objectWallet.setCurrency(resObj.getString("currency"));
                        // The server's enabled flags are stored inverted. is_enabled_pin_code 1
                        // gives pinCodeDisabled false, 0 gives true, and any other number such as
                        // 2 also gives false.
                        objectWallet.setPinCodeDisabled(resObj.getInt("is_enabled_pin_code")==0);
                        objectWallet.setFingerprintLoginDisabled(resObj.getInt("is_enabled_finger_point_login") == 0);
                        // is_confirmed follows the same rule, so only 0 marks the user
                        // unconfirmed.
                        objectWallet.setUnconfirmed(resObj.getInt("is_confirmed")==0);
                        objectWallet.setCreatedAt(resObj.getString("created_at"));
                        objectWallet.setUpdatedAt(resObj.getString("updated_at"));


                        // getJSONArray throws if wallets is absent or not an array, so such a user
                        // is not delivered at all.
                        resArray = resObj.getJSONArray("wallets");
                        for(int i=0; i < resArray.length(); i ++) {
                            JSONObject assetObj = resArray.getJSONObject(i);

                            objectAsset = new Asset();
                            objectAsset.setId(assetObj.getInt("id"));
                            objectAsset.setAddress(assetObj.getString("address"));
                            objectAsset.setCreatedAt(assetObj.getString("created_at"));
                            objectAsset.setUpdatedAt(assetObj.getString("updated_at"));
                            // Balances are stored as strings. getString also accepts a JSON number
                            // and returns its text form.
                            objectAsset.setBalance(assetObj.getString("balance"));
                            objectAsset.setBalanceFromNode(assetObj.getString("balance_from_node"));
                            objectList.add(objectAsset);
                        }
                        // Items are attached only after every wallet parsed, so a failure in any
                        // entry leaves the Wallet undelivered rather than half filled.
                        objectWallet.setItems(objectList);
                    }
                    // Fires once the whole object has been parsed. Any exception above jumps past
                    // this call to the catch.
                    if (onCompleteCallback != null) {
                        onCompleteCallback.onSuccess(objectWallet);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // Uses the same type-to-message mapping as getLatestVersion, so an
                        // unmatched error type still reaches onFailure with null.
                        if (onCompleteCallback != null) {
                            String errorMsg = null;
                            if (error instanceof NetworkError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ServerError) {
                                errorMsg = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ParseError) {
                                errorMsg = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof NoConnectionError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof TimeoutError) {
                                errorMsg = "Connection TimeOut! Please check your internet connection.";
                            }

                            onCompleteCallback.onFailure(errorMsg);
                        }
                    }
                }
        ) {
            // Volley calls getHeaders when the request is performed. Accept asks for a JSON reply,
            // and Authorization carries the session value built above.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                params.put("Authorization", token);

                return params;
            }
        };

        // Single attempt with a 50-second timeout, as in every method here.
        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);
    }

    /**
     * Lists the user's workers from data, one Order per element, and delivers the whole list in
     * one onSuccess call. An empty data array gives an empty list, and a null session sends
     * nothing.
     */
    public void getWorkers(Context context, final Callback<ArrayList<Order>> onCompleteCallback, Session session) {
        if (session == null) {
            return;
        }
        final String token = session.getTokenType() + " " + session.getAccessToken();

        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request = new JsonObjectRequest(
                0, MAPP.mApiUrl + "/api/v1/users/me/workers", null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }

                JSONArray resArray;
                JSONObject resObj;
                ArrayList<Order> objectList = new ArrayList<Order>();
                Order objectOrder;
                try {
                    // data must be an array here. An object or a missing key throws and no
                    // callback fires.
                    resArray = response.getJSONArray("data");
                    for(int i=0; i < resArray.length(); i ++) {
                        resObj = resArray.getJSONObject(i);

                        objectOrder = new Order();
                        objectOrder.setId(resObj.getInt("id"));
                        objectOrder.setUserId(resObj.getInt("user_id"));
                        objectOrder.setDeviceId(resObj.getString("device_id"));
                        objectOrder.setName(resObj.getString("name"));
                        objectOrder.setWalletId(resObj.getInt("wallet_id"));
                        objectOrder.setHashRate(resObj.getString("hash_rate"));
                        objectOrder.setStatus(resObj.getString("status"));
                        // These flags are inverted as in getUser but named the opposite way.
                        // is_deleted 0 gives notDeleted true, is_online 0 gives offline true, and
                        // is_enabled_push 0 gives pushDisabled true.
                        objectOrder.setNotDeleted(resObj.getInt("is_deleted")==0);
                        objectOrder.setOffline(resObj.getInt("is_online")==0);
                        objectOrder.setPushDisabled(resObj.getInt("is_enabled_push")==0);
                        objectOrder.setCreatedAt(resObj.getString("created_at"));
                        objectOrder.setUpdatedAt(resObj.getString("updated_at"));

                        objectList.add(objectOrder);
                    }
                    // Called once with the complete list, and only after every element parsed.
                    if (onCompleteCallback != null) {
                        onCompleteCallback.onSuccess(objectList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (onCompleteCallback != null) {
                            // Unlike the other GET calls, this passes Volley's own error message,
                            // which can be null, rather than a message chosen by error type.
                            onCompleteCallback.onFailure(error.getMessage());
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                // Same Authorization value as getUser, taken from the session.
                params.put("Authorization", token);

                return params;
            }
        };

        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);

    }

    /**
     * Fetches the transactions of one wallet address and maps each element of data to a Report,
     * including the nested created_at object. The address and the token must both be non-empty, or
     * the method returns with no request and no callback. The token is sent verbatim as the
     * Authorization value, so any type prefix must already be part of it.
     */
    public void getTransactions(Context context, final Callback<ArrayList<Report>> onCompleteCallback, String walletAddress, String token) {
        if (TextUtils.isEmpty(walletAddress)) {
            return;
        }
        if (TextUtils.isEmpty(token)) {
            return;
        }

        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request = new JsonObjectRequest(
                0, MAPP.mApiUrl + "/api/v1/transactions/" + walletAddress, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }

                JSONArray resArray;
                JSONObject resObj;
                JSONObject subObj;
                ArrayList<Report> objectList = new ArrayList<Report>();
                Report objectReport;
                try {
                    resArray = response.getJSONArray("data");
                    if (resArray != null) {
                        for(int i=0; i < resArray.length(); i ++) {
                            resObj = resArray.getJSONObject(i);
                            if (resObj != null) {
                                objectReport = new Report();
                                // Every field is read with getString, so numeric JSON values such
                                // as blockNumber or gas keep their text form. A missing key aborts
                                // the whole list, not just the element.
                                objectReport.setBlockHash(resObj.getString("blockHash"));
                                objectReport.setBlockNumber(resObj.getString("blockNumber"));
                                objectReport.setFrom(resObj.getString("from"));
                                objectReport.setGas(resObj.getString("gas"));
                                objectReport.setGasPrice(resObj.getString("gasPrice"));
                                objectReport.setHash(resObj.getString("hash"));
                                objectReport.setInput(resObj.getString("input"));
                                objectReport.setNonce(resObj.getString("nonce"));
                                objectReport.setTo(resObj.getString("to"));
                                objectReport.setTransactionIndex(resObj.getString("transactionIndex"));
                                objectReport.setValue(resObj.getString("value"));
                                objectReport.setV(resObj.getString("v"));
                                objectReport.setR(resObj.getString("r"));
                                objectReport.setS(resObj.getString("s"));
                                objectReport.setStatus(resObj.getString("status"));
                                objectReport.setAmount(resObj.getString("amount"));
                                objectReport.setType(resObj.getString("type"));

                                // created_at is an object here rather than a string, and its date,
                                // timezone_type and timezone members are copied onto the Report. A
                                // string or missing created_at throws and drops the result.
                                subObj = resObj.getJSONObject("created_at");
                                if (subObj != null) {
                                    objectReport.setDate(subObj.getString("date"));
                                    objectReport.setTimezoneType(subObj.getString("timezone_type"));
                                    objectReport.setTimezone(subObj.getString("timezone"));
                                }

                                objectList.add(objectReport);
                            }
                        }
                    }
                    // Reached with the full list only. A parse error in any element skips this
                    // call.
                    if (onCompleteCallback != null) {
                        onCompleteCallback.onSuccess(objectList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (onCompleteCallback != null) {
                            String errorMsg = null;
                            if (error instanceof NetworkError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ServerError) {
                                errorMsg = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ParseError) {
                                errorMsg = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof NoConnectionError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof TimeoutError) {
                                errorMsg = "Connection TimeOut! Please check your internet connection.";
                            }

                            // Same error mapping as the other GET calls, so TimeoutError,
                            // ServerError and ParseError each produce their own text.
                            onCompleteCallback.onFailure(errorMsg);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                // The caller's token string is used unchanged as the header value.
                params.put("Authorization", token);

                return params;
            }
        };

        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);

    }

    /**
     * Has the same shape as getTransactions but reads the user's incomes. Each element becomes an
     * AppConfig, carries transaction_id and a flat timestamp string instead of a created_at
     * object, and only the token is checked before sending.
     */
    public void getIncomes(Context context, final Callback<ArrayList<AppConfig>> onCompleteCallback, String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }

        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request = new JsonObjectRequest(
                0, MAPP.mApiUrl + "/api/v1/users/me/incomes", null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }

                JSONArray resArray;
                JSONObject resObj;
                ArrayList<AppConfig> objectList = new ArrayList<AppConfig>();
                AppConfig objectAppConfig;
                try {
                    // data must be an array, and a missing key or another type skips the callback
                    // through the catch.
                    resArray = response.getJSONArray("data");
                    if (resArray != null) {
                        for(int i=0; i < resArray.length(); i ++) {
                            resObj = resArray.getJSONObject(i);
                            if (resObj != null) {
                                objectAppConfig = new AppConfig();
                                objectAppConfig.setBlockHash(resObj.getString("blockHash"));
                                objectAppConfig.setBlockNumber(resObj.getString("blockNumber"));
                                objectAppConfig.setFrom(resObj.getString("from"));
                                objectAppConfig.setGas(resObj.getString("gas"));
                                objectAppConfig.setGasPrice(resObj.getString("gasPrice"));
                                objectAppConfig.setHash(resObj.getString("hash"));
                                objectAppConfig.setInput(resObj.getString("input"));
                                objectAppConfig.setNonce(resObj.getString("nonce"));
                                objectAppConfig.setTo(resObj.getString("to"));
                                objectAppConfig.setTransactionIndex(resObj.getString("transactionIndex"));
                                objectAppConfig.setValue(resObj.getString("value"));
                                objectAppConfig.setV(resObj.getString("v"));
                                objectAppConfig.setR(resObj.getString("r"));
                                objectAppConfig.setS(resObj.getString("s"));
                                objectAppConfig.setStatus(resObj.getString("status"));
                                // transaction_id and timestamp are required here but are not read
                                // by getTransactions. A transaction-shaped element without them
                                // fails the whole list.
                                objectAppConfig.setTransactionId(resObj.getString("transaction_id"));
                                objectAppConfig.setAmount(resObj.getString("amount"));
                                objectAppConfig.setTimestamp(resObj.getString("timestamp"));
                                objectList.add(objectAppConfig);
                            }
                        }
                    }
                    // Delivers the complete list once, and an empty data array yields an empty
                    // list.
                    if (onCompleteCallback != null) {
                        onCompleteCallback.onSuccess(objectList);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        if (onCompleteCallback != null) {
                            String errorMsg = null;
                            if (error instanceof NetworkError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ServerError) {
                                errorMsg = "The server could not be found. Please try again after some time!!";
                            } else if (error instanceof AuthFailureError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof ParseError) {
                                errorMsg = "Parsing error! Please try again after some time!!";
                            } else if (error instanceof NoConnectionError) {
                                errorMsg = "Cannot connect to Internet...Please check your connection!";
                            } else if (error instanceof TimeoutError) {
                                errorMsg = "Connection TimeOut! Please check your internet connection.";
                            }

                            onCompleteCallback.onFailure(errorMsg);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                // As in getTransactions, the token is used verbatim.
                params.put("Authorization", token);

                return params;
            }
        };

        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);

    }

    /**
     * The getAll flag picks the request: false fetches the notice list, and true fetches the
     * single notice whose id is noticeId. Either way each notice arrives as a TransferRecord
     * through onSuccess. No Authorization header is sent for either form.
     */
    public void getNotices(Context context, final Callback<TransferRecord> onCompleteCallback, String noticeId, boolean getAll) {
        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request;
        if (!getAll) {
            // Notice list: the callback fires once per notice
            json_request = new JsonObjectRequest(
                    0, MAPP.mApiUrl + "/api/v1/notices", null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    if (response == null) {
                        return;
                    }

                    JSONArray resArray;
                    JSONObject resObj;
                    TransferRecord transferRecord;
                    try {
                        // data is an array in this branch and an object in the other, so each
                        // parser matches only its own endpoint.
                        resArray = response.getJSONArray("data");
                        if (resArray != null) {
                            for(int i=0; i < resArray.length(); i ++) {
                                resObj = resArray.getJSONObject(i);
                                if (resObj != null) {
                                    transferRecord = new TransferRecord();
                                    transferRecord.setId(resObj.getString("id"));
                                    transferRecord.setTitle(resObj.getString("title"));
                                    transferRecord.setContent(resObj.getString("content"));
                                    transferRecord.setLanguage(resObj.getString("language"));
                                    // is_notice and is_publish are read as strings, and only the
                                    // exact text 1 counts as true. A JSON number 1 also reads as
                                    // the string 1, while true or 01 give false.
                                    transferRecord.setNotice(resObj.getString("is_notice").equals("1"));
                                    transferRecord.setDisplayPlatform(resObj.getString("display_platform"));
                                    transferRecord.setPublished(resObj.getString("is_publish").equals("1"));
                                    transferRecord.setDisplayedAt(resObj.getString("displayed_at"));
                                    // All five file keys must be present in each notice, or the
                                    // notice and every later one are dropped.
                                    transferRecord.setFile1(resObj.getString("file1"));
                                    transferRecord.setFile2(resObj.getString("file2"));
                                    transferRecord.setFile3(resObj.getString("file3"));
                                    transferRecord.setFile4(resObj.getString("file4"));
                                    transferRecord.setFile5(resObj.getString("file5"));
                                    // The callback runs inside the loop, so a parse error on a
                                    // later element leaves the earlier notices already delivered
                                    // and the rest skipped.
                                    if (onCompleteCallback != null) {
                                        onCompleteCallback.onSuccess(transferRecord);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (onCompleteCallback != null) {
                                String errorMsg = null;
                                if (error instanceof NetworkError) {
                                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof ServerError) {
                                    errorMsg = "The server could not be found. Please try again after some time!!";
                                } else if (error instanceof AuthFailureError) {
                                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof ParseError) {
                                    errorMsg = "Parsing error! Please try again after some time!!";
                                } else if (error instanceof NoConnectionError) {
                                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof TimeoutError) {
                                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                                }

                                onCompleteCallback.onFailure(errorMsg);
                            }
                        }
                    }
            );
        } else {
            // Single notice by id
            json_request = new JsonObjectRequest(
                    0, MAPP.mApiUrl + "/api/v1/notices/" + noticeId, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    if (response == null) {
                        return;
                    }

                    JSONObject resObj;
                    TransferRecord transferRecord;
                    try {
                        // Here data is a single object, and the callback fires at most once.
                        resObj = response.getJSONObject("data");
                        if (resObj != null) {
                            transferRecord = new TransferRecord();
                            transferRecord.setId(resObj.getString("id"));
                            transferRecord.setTitle(resObj.getString("title"));
                            transferRecord.setContent(resObj.getString("content"));
                            transferRecord.setLanguage(resObj.getString("language"));
                            // Uses the same string comparison against 1 as the list branch.
                            transferRecord.setNotice(resObj.getString("is_notice").equals("1"));
                            transferRecord.setDisplayPlatform(resObj.getString("display_platform"));
                            transferRecord.setPublished(resObj.getString("is_publish").equals("1"));
                            transferRecord.setDisplayedAt(resObj.getString("displayed_at"));
                            transferRecord.setFile1(resObj.getString("file1"));
                            transferRecord.setFile2(resObj.getString("file2"));
                            transferRecord.setFile3(resObj.getString("file3"));
                            transferRecord.setFile4(resObj.getString("file4"));
                            transferRecord.setFile5(resObj.getString("file5"));
                            if (onCompleteCallback != null) {
                                onCompleteCallback.onSuccess(transferRecord);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                            if (onCompleteCallback != null) {
                                String errorMsg = null;
                                if (error instanceof NetworkError) {
                                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof ServerError) {
                                    errorMsg = "The server could not be found. Please try again after some time!!";
                                } else if (error instanceof AuthFailureError) {
                                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof ParseError) {
                                    errorMsg = "Parsing error! Please try again after some time!!";
                                } else if (error instanceof NoConnectionError) {
                                    errorMsg = "Cannot connect to Internet...Please check your connection!";
                                } else if (error instanceof TimeoutError) {
                                    errorMsg = "Connection TimeOut! Please check your internet connection.";
                                }

                                // Both branches share this error mapping, so list and single
                                // fetches report failures the same way.
                                onCompleteCallback.onFailure(errorMsg);
                            }
                        }
                    }
            );
        }

        // Applied after the branch so that both request shapes share the single-attempt, 50-second
        // policy.
        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);

    }


    /**
     * POSTs login_id, password and device_id to the sessions endpoint and turns the token reply
     * into a Session. Errors go to onErrorResponse with a Receipt read from the error body.
     */
    public void signIn(Context context, final Callback<Session> onCompleteCallback, String loginId, String password, String deviceId) {
        JSONObject params = new JSONObject();

        // On Android, JSONObject.put with a string value does not throw, and a null argument
        // leaves that key out of the body.
        try {
            params.put("login_id", loginId);
            params.put("password", password);
            params.put("device_id", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request = new JsonObjectRequest(
                1, MAPP.mApiUrl + "/api/v1/sessions", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }

                // Created before parsing and delivered regardless of errors. If a key is missing,
                // the catch only prints and onSuccess still receives the fields set before the
                // failure. For example, a reply without expires_in yields a Session holding only
                // the token type.
                Session session = new Session();
                try {
                    // Authenticated calls join tokenType and accessToken with a space to build
                    // the Authorization header.
                    session.setTokenType(response.getString("token_type"));
                    session.setExpiresIn(response.getInt("expires_in"));
                    session.setAccessToken(response.getString("access_token"));
                    session.setRefreshToken(response.getString("refresh_token"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (onCompleteCallback != null) {
                    onCompleteCallback.onSuccess(session);
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // networkResponse is null when no HTTP reply arrived, such as on a timeout
                        // or with no connection, and the Receipt then reaches the callback empty.
                        NetworkResponse response = error.networkResponse;
                        Receipt errorReceipt = new Receipt();

                        if (response != null && response.data != null) {
                            // Decodes the body with the platform default charset, which is UTF-8
                            // on Android.
                            String json = new String(response.data);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(json);
                                // error is read before message. A body with error but no message
                                // keeps error set and has its message replaced by server error in
                                // the catch.
                                errorReceipt.setError(obj.getString("error"));
                                errorReceipt.setMessage(obj.getString("message"));
                                // Rate-limited login is flagged with -100
                                if (errorReceipt.getError().equals("Too Many Attempts.")) {
                                    // The status is set only for that exact error text, and any
                                    // other error leaves it at the Receipt's default.
                                    errorReceipt.setStatus(-100);
                                }
                            } catch(JSONException e) {
                                errorReceipt.setMessage("server error");
                            }
                        }

                        if (onCompleteCallback != null) {
                            onCompleteCallback.onErrorResponse(errorReceipt);
                        }
                    }
                }
        ) {
            // Only Accept is sent, since no session exists before sign-in.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");

                return params;
            }
        };

        // The login POST is sent once and is never retried automatically.
        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);

    }

    /**
     * POSTs the registration fields to the users endpoint and, on success, reads the same token
     * fields as signIn into a Session. Any error reaches the caller only through
     * onValidationErrors, as field flags.
     */
    public void register(Context context, final Callback<Session> onCompleteCallback, String loginId, String email, String password, String password_confirmation, String deviceId) {
        JSONObject params = new JSONObject();

        try {
            params.put("login_id", loginId);
            params.put("email", email);
            params.put("password", password);
            params.put("password_confirmation", password_confirmation);
            // password_confirmation is sent as given, and nothing here compares it with password.
            params.put("device_id", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLog.logDebug("alex, MAPP.mApiUrl + MINER_NET.REGISTER_USER = " + MAPP.mApiUrl + "/api/v1/users");
        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request = new JsonObjectRequest(
                1, MAPP.mApiUrl + "/api/v1/users", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }

                // As in signIn, onSuccess is called even when some token fields could not be read.
                Session session = new Session();
                try {
                    session.setTokenType(response.getString("token_type"));
                    session.setExpiresIn(response.getInt("expires_in"));
                    session.setAccessToken(response.getString("access_token"));
                    session.setRefreshToken(response.getString("refresh_token"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (onCompleteCallback != null) {
                    onCompleteCallback.onSuccess(session);
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        Receipt receipt = new Receipt();
                        // Returned on every error path, including timeouts and bodies that are not
                        // JSON, and in those cases both flags keep their defaults.
                        NotificationSettings validationErrorReceipt = new NotificationSettings();

                        if (response != null && response.data != null) {
                            String json = new String(response.data);
                            JSONObject errors = null;

                            try {
                                // Reads errors from the top level of the body. If the body has no
                                // errors object, the catch prints and the empty settings are still
                                // sent.
                                errors = new JSONObject(json);
                                errors = errors.getJSONObject("errors");
                                if (errors != null) {
                                    // Each flag is set only when its key is present, and is true
                                    // when the server's message for that field is not empty.
                                    if (ApiClient.this.hasKey(errors, "login_id")) {
                                        // For example, errors {"login_id":["has already been
                                        // taken"]} makes getString return that array's text, which
                                        // is not empty, so the login id flag is set to true.
                                        validationErrorReceipt.setLoginIdError(!TextUtils.isEmpty(errors.getString("login_id")));
                                    }
                                    if (ApiClient.this.hasKey(errors, "email")) {
                                        validationErrorReceipt.setEmailError(!TextUtils.isEmpty(errors.getString("email")));
                                    }
                                }
                            } catch(JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (onCompleteCallback != null) {
                            // Validation flags are the only error detail passed on, with no
                            // message or status.
                            onCompleteCallback.onValidationErrors(validationErrorReceipt);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // No Authorization is sent, since the account does not exist yet.
                params.put("Accept", "application/json");

                return params;
            }
        };

        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);

    }

    /**
     * POSTs a provider name and that provider's access token to the social-auth endpoint and maps
     * the reply into a Session the same way as signIn. On error the Receipt gets error and message
     * when present, with no status flag and no server error fallback.
     */
    public void signInWithSocial(Context context, final Callback<Session> onCompleteCallback, String provider, String accessToken, String deviceId) {
        JSONObject params = new JSONObject();

        try {
            params.put("provider", provider);
            params.put("access_token", accessToken);
            params.put("device_id", deviceId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request = new JsonObjectRequest(
                1, MAPP.mApiUrl + "/api/v1/social-auth", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }

                Session session = new Session();
                try {
                    // Partial parsing still reaches onSuccess, as in signIn.
                    session.setTokenType(response.getString("token_type"));
                    session.setExpiresIn(response.getInt("expires_in"));
                    session.setAccessToken(response.getString("access_token"));
                    session.setRefreshToken(response.getString("refresh_token"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (onCompleteCallback != null) {
                    onCompleteCallback.onSuccess(session);
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        Receipt errorReceipt = new Receipt();

                        if (response != null && response.data != null) {
                            String json = new String(response.data);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(json);
                                // A body missing error leaves the Receipt empty. One missing only
                                // message keeps error and leaves message unset.
                                errorReceipt.setError(obj.getString("error"));
                                errorReceipt.setMessage(obj.getString("message"));

                            } catch(JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        if (onCompleteCallback != null) {
                            // Called on every error, including ones with no response body.
                            onCompleteCallback.onErrorResponse(errorReceipt);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");

                return params;
            }
        };

        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);

    }


    /**
     * POSTs a transfer of amount from one wallet to another, authorized by token used verbatim as
     * the header value. On success data.transaction_id is wrapped in a Token, and on error the
     * Receipt carries the message and errors.code.
     */
    public void withdraw(Context context, final Callback<Token> onCompleteCallback, String fromWalletId, String toWalletId, String amount, String token) {
        JSONObject params = new JSONObject();

        try {
            params.put("from_wallet", fromWalletId);
            params.put("to_wallet", toWalletId);
            // amount is sent as the string given, with no parsing or range check here.
            params.put("amount", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request = new JsonObjectRequest(
                1, MAPP.mApiUrl + "/api/v1/withdraw", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }

                JSONObject resObject;
                try {
                    // A missing data or transaction_id is caught by the broad catch below, and the
                    // callback is left uncalled.
                    resObject = response.getJSONObject("data");

                    if (resObject != null) {
                        Token transaction = new Token();
                        transaction.setValue(resObject.getString("transaction_id"));
                        if (onCompleteCallback != null) {
                            // Delivers only the transaction id, with no balance or status.
                            onCompleteCallback.onSuccess(transaction);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        Receipt errorReceipt = new Receipt();

                        if (response != null && response.data != null) {
                            String json = new String(response.data);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(json);
                                errorReceipt.setMessage(obj.getString("message"));
                                // obj now points inside errors, so code is read from there. A body
                                // of the form {message: ..., errors: {code: ...}} fills both
                                // fields.
                                obj = obj.getJSONObject("errors");
                                if (error != null) {
                                    errorReceipt.setCode(obj.getString("code"));
                                }
                            } catch(JSONException e) {
                                // A body that is not JSON, or lacks message, errors or code, ends
                                // here, and the message becomes server error, overwriting any
                                // message already read.
                                errorReceipt.setMessage("server error");
                            }
                        }

                        if (onCompleteCallback != null) {
                            onCompleteCallback.onErrorResponse(errorReceipt);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                // The caller's token string goes out unchanged, as in getTransactions.
                params.put("Authorization", token);

                return params;
            }
        };

        // A transfer request is sent once, so a timeout is reported as an error without a second
        // POST.
        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);

    }

    /**
     * Performs the same transfer as withdraw, but names the recipient by email, sent as to_email.
     * The success path is identical, and the error path turns the to_email validation text into a
     * local code.
     */
    public void withdrawWithEmail(Context context, final Callback<Token> onCompleteCallback, String fromWalletId, String toWalletEmail, String amount, String token) {
        JSONObject params = new JSONObject();

        try {
            params.put("from_wallet", fromWalletId);
            params.put("to_email", toWalletEmail);
            params.put("amount", amount);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestQueue queue = Volley.newRequestQueue(context);

        JsonObjectRequest json_request = new JsonObjectRequest(
                1, MAPP.mApiUrl + "/api/v1/withdraw-with-email", params, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (response == null) {
                    return;
                }

                JSONObject resObject;
                try {
                    // Same reply shape as withdraw: data.transaction_id becomes the Token value.
                    resObject = response.getJSONObject("data");

                    if (resObject != null) {
                        Token transaction = new Token();
                        transaction.setValue(resObject.getString("transaction_id"));
                        if (onCompleteCallback != null) {
                            onCompleteCallback.onSuccess(transaction);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        NetworkResponse response = error.networkResponse;
                        Receipt errorReceipt = new Receipt();

                        if (response != null && response.data != null) {
                            String json = new String(response.data);
                            JSONObject obj = null;
                            try {
                                obj = new JSONObject(json);
                                errorReceipt.setMessage(obj.getString("message"));
                                obj = obj.getJSONObject("errors");
                                if (error != null) {
                                    // Map the server's validation text to local error codes
                                    String errorString = obj.getString("to_email");
                                    if (errorString.equals("[\"User with email does not exist.\"]")) {
                                        errorReceipt.setCode("-32602");
                                    } else if (errorString.equals("[\"Email owner does not have a wallet.\"]")) {
                                        errorReceipt.setCode("-32603");
                                    } else {
                                        errorReceipt.setCode("-32604");
                                    }
                                }
                            } catch(JSONException e) {
                                // If to_email is absent, for instance when the error concerns
                                // amount, this sets message to server error and leaves code unset.
                                errorReceipt.setMessage("server error");
                            }
                        }

                        if (onCompleteCallback != null) {
                            onCompleteCallback.onErrorResponse(errorReceipt);
                        }
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Accept", "application/json");
                // As in withdraw, the token is used verbatim as the Authorization value.
                params.put("Authorization", token);

                return params;
            }
        };

        // One attempt and a 50-second timeout, like every request in this class.
        json_request.setRetryPolicy(new DefaultRetryPolicy(50000, 0, 1f));
        queue.add(json_request);

    }
}
