/*
 * Parses the workers response into a list of Worker records, one per element of its data array; a
 * missing field is read as an empty string.
 */
package io.zentaza.mibplustestnet.network.data;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The account's workers as users/me/workers gives them: each one's id, name and device id.
 */
public class WorkerListModel {

    public static class Worker {
        public String id = "";
        public String name = "";
        public String deviceId = "";
    }

    public ArrayList<Worker> workers = new ArrayList<>();

    public void fromJson(JSONObject data) {
        // Clearing first makes a second call replace the list, not append to it.
        workers.clear();
        JSONArray list = data.optJSONArray("data");
        // A response without a data array leaves the list empty.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            Worker worker = new Worker();
            worker.id = item.optString("id", "");
            worker.name = item.optString("name", "");
            worker.deviceId = item.optString("device_id", "");
            workers.add(worker);
        }
    }
}
