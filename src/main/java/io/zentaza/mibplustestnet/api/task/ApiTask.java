/*
 * Fetches the worker list on a background thread with HttpJsonClient. Then, on the main thread, it
 * either fills the WorkerListModel given to the constructor and calls onWorkersLoadedAndSaved, or
 * calls onWorkersError; subclasses supply both callbacks.
 */
package io.zentaza.mibplustestnet.api.task;

import android.os.AsyncTask;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.network.data.WorkerListModel;
import io.zentaza.mibplustestnet.util.HttpJsonClient;

import org.json.JSONObject;

/**
 * Loads the account's workers (users/me/workers) into the WorkerListModel, then reports
 * onWorkersLoadedAndSaved, or onWorkersError with the reason.
 */
public abstract class ApiTask extends AsyncTask<Void, Void, JSONObject> {

    private final WorkerListModel model;

    public ApiTask(WorkerListModel model) {
        this.model = model;
    }

    public abstract void onWorkersLoadedAndSaved();

    public abstract void onWorkersError(String errorMessage);

    @Override
    protected JSONObject doInBackground(Void... params) {
        return new HttpJsonClient().getJson(MAPP.mApiUrl + "/api/v1/users/me/workers");
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        // A reply without a data key counts as a failure; its message is passed on, or an empty
        // string when it has none, and the model is left untouched.
        if (response == null || !response.has("data")) {
            onWorkersError(response == null ? "no response" : response.optString("message"));
            return;
        }
        model.fromJson(response);
        onWorkersLoadedAndSaved();
    }
}
