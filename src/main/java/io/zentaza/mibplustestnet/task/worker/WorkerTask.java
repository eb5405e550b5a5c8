package io.zentaza.mibplustestnet.task.worker;

import android.os.AsyncTask;

import org.json.JSONObject;

/**
 * A read from the miner API: a response with data fills the model and reports finishSuccess; no
 * response, or one without data, reports finishError with the reason.
 */
abstract class WorkerTask extends AsyncTask<Void, Void, JSONObject> {

    public abstract void finishSuccess();

    public abstract void finishError(String code);

    abstract void fill(JSONObject response);

    @Override
    protected void onPostExecute(JSONObject response) {
        // Runs on the main thread. Each run calls exactly one of finishSuccess and finishError.
        if (response == null) {
            finishError("no response");
        } else if (!response.has("data")) {
            // Passes on the server's message, or "no data" when there is none.
            finishError(response.optString("message", "no data"));
        } else {
            // The model is filled before finishSuccess, so the success handler already sees the
            // new values.
            fill(response);
            finishSuccess();
        }
    }
}
