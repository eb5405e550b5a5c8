/*
 * Runs an authorised GET of the miner API's workers endpoint in the background, passing the uuid
 * and bearer it was given. On a response with data, WorkerTask's onPostExecute calls fill, which
 * loads the PoolBalance. Subclasses supply finishSuccess and finishError.
 */
package io.zentaza.mibplustestnet.task.worker;

import io.zentaza.mibplustestnet.app.MAPP;
import io.zentaza.mibplustestnet.app.ServerConfig;
import io.zentaza.mibplustestnet.network.model.PoolBalance;
import io.zentaza.mibplustestnet.util.HttpJsonClient;

import org.json.JSONObject;

/**
 * Reads the pool balance (in gwei) of this device's worker from the miner API into the given
 * PoolBalance.
 */
public abstract class WorkerDetailBase extends WorkerTask {

    private final PoolBalance data;
    private final String uuid;
    private final String bearer;

    public WorkerDetailBase(PoolBalance data, String uuid, String bearer) {
        this.data = data;
        this.uuid = uuid;
        this.bearer = bearer;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return new HttpJsonClient().getJsonWithAuth(ServerConfig.local(MAPP.minerApiUrl) + "/api/workers/", uuid, bearer);
    }

    @Override
    void fill(JSONObject response) {
        data.fromJson(response);
    }
}
