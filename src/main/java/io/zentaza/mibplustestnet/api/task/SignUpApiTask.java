package io.zentaza.mibplustestnet.api.task;

import android.os.AsyncTask;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.network.model.MessageResponse;
import io.zentaza.mibplustestnet.network.model.TokenResponse;
import io.zentaza.mibplustestnet.util.HttpJsonClient;

import org.json.JSONObject;

/**
 * Signs in with the JSON the screen built (login_id, password, device_id). A token fills the
 * TokenResponse, clears the MessageResponse's error and becomes the token HttpJsonClient sends; a
 * refusal fills the MessageResponse and clears the token. Either way onSignUpComplete follows; no
 * answer gives onSignUpError.
 */
public abstract class SignUpApiTask extends AsyncTask<Void, Void, JSONObject> {

    private final TokenResponse tokenResponse;
    private final MessageResponse messageResponse;
    private final String jsonRequest;

    public SignUpApiTask(TokenResponse tokenResponse, MessageResponse messageResponse, String jsonRequest) {
        this.tokenResponse = tokenResponse;
        this.messageResponse = messageResponse;
        this.jsonRequest = jsonRequest;
    }

    public abstract void onSignUpComplete();

    public abstract void onSignUpError(String errorMessage);

    @Override
    protected JSONObject doInBackground(Void... params) {
        return new HttpJsonClient().postJson(MAPP.mApiUrl + "/api/v1/sessions", jsonRequest);
    }

    @Override
    protected void onPostExecute(JSONObject response) {
        // Only a missing answer reaches onSignUpError.
        if (response == null) {
            onSignUpError("no response");
            return;
        }
        // Success is decided by the access_token key alone, not by the status code.
        if (response.has("access_token")) {
            tokenResponse.fromJson(response);
            // Cleared so that an earlier refusal's error is not read as this one's.
            messageResponse.error = "";
            MAPP.user.accessToken = tokenResponse.accessToken;
        } else {
            messageResponse.fromJson(response);
            // Cleared so callers can tell a refusal in onSignUpComplete by an empty token.
            tokenResponse.accessToken = "";
        }
        onSignUpComplete();
    }
}
