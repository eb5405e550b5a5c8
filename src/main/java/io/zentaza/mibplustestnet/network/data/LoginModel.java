package io.zentaza.mibplustestnet.network.data;

import org.json.JSONObject;

/**
 * The signed-in account as users/me gives it: its key (the user id), e-mail and account name
 * (the login id).
 */
public class LoginModel {

    public String loginKey = "";
    public String email = "";
    public String accountName = "";

    /**
     * Without a data object, the previous values are kept. A missing field becomes "".
     */
    public void fromJson(JSONObject data) {
        JSONObject user = data.optJSONObject("data");
        if (user != null) {
            // A numeric id comes out as its text, e.g. 42 gives "42".
            this.loginKey = user.optString("id", "");
            this.email = user.optString("email", "");
            this.accountName = user.optString("login_id", "");
        }
    }
}
