/*
 * Reads miner statistics from the nested data object of a JSON response into string fields, using
 * "0" for most absent counters; minerAddress, shares and reportedAt are never set by fromJson.
 */
package io.zentaza.mibplustestnet.network.model;

import org.json.JSONObject;

import io.zentaza.mibplustestnet.api.fields.MinerStatsFields;

public class MinerStats {

    public String minerAddress = "";
    public String hashrate = "";
    public String shares = "";
    public String reportedAt = "";
    public String lastBeat = "";
    public String hr = "";
    public String offline = "";
    public String minersTotal = "";
    public String now = "";
    public String workersTotal = "";

    public void fromJson(JSONObject data) {

        MinerStatsFields minerStatsFields = new MinerStatsFields();

        try {
            // The steps run in order and any exception ends the parse, so fields read before the
            // failure keep their new values and later ones keep their old values.
            JSONObject jsonData = data.getJSONObject(minerStatsFields.DATA);

            this.hashrate = jsonData.optString(minerStatsFields.HASHRATE, "0");
            this.minersTotal = jsonData.optString(minerStatsFields.MINERS_TOTAL, "0");
            this.workersTotal = jsonData.optString(minerStatsFields.WORKERS_TOTAL, "0");
            // Unlike its neighbours, now has no default, so a missing key stops the parse before
            // the miners block is read.
            this.now = jsonData.getString(minerStatsFields.NOW);

            // The per-address values sit two levels deeper, under the miners object and then the
            // key named by ADDRESS.
            JSONObject jsonMiners = jsonData.getJSONObject(minerStatsFields.MINERS);
            JSONObject jsonAddress = jsonMiners.getJSONObject(minerStatsFields.ADDRESS);
            this.lastBeat = jsonAddress.optString(minerStatsFields.LAST_BEAT, "0");
            this.hr = jsonAddress.optString(minerStatsFields.HR, "0");
            this.offline = jsonAddress.optString(minerStatsFields.OFFLINE, "0");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
