/*
 * Fetches the signed-in account on a background thread with HttpJsonClient. Then, on the main
 * thread, it fills the given LoginModel and calls onLoginComplete, or calls onLoginError.
 */
package io.zentaza.mibplustestnet.api.task;

import android.os.AsyncTask;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.network.data.LoginModel;
import io.zentaza.mibplustestnet.util.HttpJsonClient;

import org.json.JSONObject;

/**
 * Loads the signed-in account (users/me) into the LoginModel, then reports onLoginComplete, or
 * onLoginError with the reason.
 */
public abstract class ApiTaskWithModel extends AsyncTask<Void, Void, JSONObject> {

    private final LoginModel model;

    public ApiTaskWithModel(LoginModel model) {
        this.model = model;
    }

    public abstract void onLoginComplete();

    public abstract void onLoginError(String errorMessage);

    @Override
    protected JSONObject doInBackground(Void... params) {
        return new HttpJsonClient().getJson(MAPP.mApiUrl + "/api/v1/users/me");
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        // Null means no reply arrived; a reply lacking data passes its message, or an empty string
        // when absent, to onLoginError, and the model is left untouched.
        if (response == null || !response.has("data")) {
            onLoginError(response == null ? "no response" : response.optString("message"));
            return;
        }
        model.fromJson(response);
        onLoginComplete();
    }
}
