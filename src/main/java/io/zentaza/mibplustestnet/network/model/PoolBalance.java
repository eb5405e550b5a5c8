/*
 * Reads pool balance figures from the data object of a JSON response into string fields; status is
 * never set by fromJson.
 */
package io.zentaza.mibplustestnet.network.model;

import org.json.JSONObject;

import io.zentaza.mibplustestnet.api.fields.PoolBalanceFields;

public class PoolBalance {

    public String status = "";
    public String balance = "";
    public String blocksFound = "";
    public String immature = "";
    public String lastShare = "";
    public String paid = "";
    public String pending = "";

    public void fromJson(JSONObject data) {

        PoolBalanceFields poolBalanceFields = new PoolBalanceFields();

        try {
            // Only a missing or non-object data entry can fail here, and then every field keeps
            // its previous value.
            JSONObject jsonData = data.getJSONObject(poolBalanceFields.DATA);
            // Each figure falls back to "0" when its key is absent, so an empty data object still
            // fills every field.
            this.balance = jsonData.optString(poolBalanceFields.BALANCE,"0");
            this.blocksFound = jsonData.optString(poolBalanceFields.BLOCKS_FOUND,"0");
            this.immature = jsonData.optString(poolBalanceFields.IMMATURE,"0");
            this.lastShare = jsonData.optString(poolBalanceFields.LAST_SHARE,"0");
            this.paid = jsonData.optString(poolBalanceFields.PAID,"0");
            this.pending = jsonData.optString(poolBalanceFields.PENDING,"0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
