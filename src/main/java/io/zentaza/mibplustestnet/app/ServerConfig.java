package io.zentaza.mibplustestnet.app;

import io.zentaza.mibplustestnet.model.Address;

/**
 * The server addresses LoadingActivity and HomeFragment set. Every URL goes through
 * {@link #local(String)}: when the system property {@value #SERVER_PROPERTY} names a server (for
 * example http://127.0.0.1:8080), it takes the place of the URL's scheme, host and port, so every
 * server the code names is that one; unset, the code's own URLs stand.
 */
public class ServerConfig {

    /**
     * Read at every local() call. An empty value counts as unset.
     */
    public static final String SERVER_PROPERTY = "mib.server";

    private String termsUrl;
    private Address poolServers;

    public void setTermsUrl(String termsUrl) {
        this.termsUrl = local(termsUrl);
    }

    public String getTermsUrl() {
        return termsUrl;
    }

    public void setHomeUrl(String homeUrl) {
        MAPP.baseUrl = local(homeUrl);
    }

    public void setBaseUrl(String baseUrl) {
        // Another name for setHomeUrl; both write MAPP.baseUrl.
        setHomeUrl(baseUrl);
    }

    public void setApiUrl(String apiUrl) {
        MAPP.mApiUrl = local(apiUrl);
    }

    public void setWalletUrl(String walletUrl) {
        MAPP.webUrl = local(walletUrl);
    }

    public void setMobileUrl(String mobileUrl) {
        // Another name for setWalletUrl; both write MAPP.webUrl.
        setWalletUrl(mobileUrl);
    }

    /** The pool addresses; they are only handed to the miner. */
    public void setStageAddress(Address poolServers) {
        this.poolServers = poolServers;
    }

    /**
     * Another name for setStageAddress. These addresses do not pass through local().
     */
    public void setPoolServers(Address poolServers) {
        setStageAddress(poolServers);
    }

    public Address getPoolServers() {
        return poolServers;
    }

    public static String local(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        // A null URL stays null.
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int host = url.indexOf("://") + 3;
        int path = url.indexOf('/', host);
        // A URL with no path after the host becomes just the property's server.
        return server + (path < 0 ? "" : url.substring(path));
    }
}
