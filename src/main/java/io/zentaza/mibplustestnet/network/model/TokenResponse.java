/*
 * Reads the four token fields from a JSON object, all of them required.
 */
package io.zentaza.mibplustestnet.network.model;

import org.json.JSONObject;

import io.zentaza.mibplustestnet.api.fields.TokenFields;

public class TokenResponse {

    public String tokenType = "";
    public String expiresIn = "";
    public String accessToken = "";
    public String refreshToken = "";

    public void fromJson(JSONObject data) {

        TokenFields tokenFields = new TokenFields();

        try {
            // Keys are read in order and the first missing one ends the parse, leaving that field
            // and the rest unchanged; getString also turns a numeric expiry into text.
            this.tokenType = data.getString(tokenFields.TOKEN_TYPE);
            this.expiresIn = data.getString(tokenFields.EXPIRES_IN);
            this.accessToken = data.getString(tokenFields.ACCESS_TOKEN);
            this.refreshToken = data.getString(tokenFields.REFRESH_TOKEN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
