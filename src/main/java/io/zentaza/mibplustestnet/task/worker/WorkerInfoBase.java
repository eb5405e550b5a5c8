package io.zentaza.mibplustestnet.task.worker;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.app.ServerConfig;
import io.zentaza.mibplustestnet.network.model.MinerStats;
import io.zentaza.mibplustestnet.util.HttpJsonClient;

import org.json.JSONObject;

/**
 * Reads the pool statistics (miners and workers) from the miner API into the given MinerStats.
 */
public abstract class WorkerInfoBase extends WorkerTask {

    private final MinerStats data;

    public WorkerInfoBase(MinerStats data) {
        this.data = data;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        // No authorization here, unlike the worker detail read. A null result is reported as "no
        // response".
        return new HttpJsonClient().getJson(ServerConfig.local(MAPP.minerApiUrl) + "/api/stats");
    }

    @Override
    void fill(JSONObject response) {
        // Only called with a response that has data.
        data.fromJson(response);
    }
}
