/*
 * Copies a message and an optional error text from a JSON object into public fields.
 */
package io.zentaza.mibplustestnet.network.model;

import org.json.JSONException;
import org.json.JSONObject;

import io.zentaza.mibplustestnet.api.fields.MessageFields;

public class MessageResponse {

    public String message = "";
    public String error = "";

    public void fromJson(JSONObject data) {

        MessageFields messageFields = new MessageFields();

        try {
            // A missing message key throws here, so the error line is skipped too and both fields
            // keep their earlier values.
            this.message = data.getString(messageFields.MESSAGE);
            this.error = data.optString(messageFields.ERROR,"no email");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
