package io.zentaza.mibplustestnet.app;

import android.app.Application;
import android.provider.Settings;

import io.zentaza.mibplustestnet.model.Order;
import io.zentaza.mibplustestnet.model.Session;
import io.zentaza.mibplustestnet.model.User;
import io.zentaza.mibplustestnet.model.Wallet;
import io.zentaza.mibplustestnet.network.data.LoginModel;
import io.zentaza.mibplustestnet.util.PrefsHelper;

import java.util.ArrayList;

/**
 * The application, and the state the screens share: one field for each thing.
 */
public class MAPP extends Application {

    /**
     * Compared with the saved language to choose Korean or English labels.
     */
    public static final String languageKo = "ko";
    public static final String languageEn = "en";

    /** Server addresses; its setters fill mApiUrl, baseUrl and webUrl. */
    public static ServerConfig serverConfig = new ServerConfig();
    /**
     * Null until a ServerConfig setter runs.
     */
    public static String mApiUrl;
    public static String baseUrl;
    public static String webUrl;
    public static String minerApiUrl;
    /** Set by HttpJsonClient when the server answers 401, 422, 429 or 500. */
    public static boolean requestFailed = false;

    /** The signed-in session: token type and access token. */
    public static Session loginSession;
    /** The signed-in user's data and wallets. */
    public static Wallet wallet;
    /**
     * Null until loaded.
     */
    public static ArrayList<Order> workerList;
    public static String workerName;
    /** The signed-in account as the older sign-in screens load it. */
    public static LoginModel loginModel = new LoginModel();
    /** The local user row that UserRepository writes. */
    public static User user = new User();
    /** This device's ANDROID_ID. */
    public static String deviceId;
    /** Loaded data, dropped when the user refreshes. */
    public static Store store = new Store();

    @Override
    public void onCreate() {
        super.onCreate();
        // Read once, when the process starts.
        deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        String language = PrefsHelper.getLanguage(this);
        // A saved language wins. Otherwise the system locale's lowercase language code is used,
        // such as "ko" or "en".
        user.language = language != null ? language : getResources().getConfiguration().locale.getLanguage();
    }
}
