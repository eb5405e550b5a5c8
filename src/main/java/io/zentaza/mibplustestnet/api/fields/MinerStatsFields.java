package io.zentaza.mibplustestnet.api.fields;

/**
 * JSON keys of the pool statistics (MinerStats): data holds the totals and the miners by address.
 */
public class MinerStatsFields {
    /**
     * Instance fields, read through an instance. The keys match case exactly: minersTotal, not
     * minerstotal.
     */
    public final String DATA = "data";
    public final String HASHRATE = "hashrate";
    public final String MINERS_TOTAL = "minersTotal";
    public final String WORKERS_TOTAL = "workersTotal";
    public final String NOW = "now";
    public final String MINERS = "miners";
    public final String ADDRESS = "address";
    public final String LAST_BEAT = "lastBeat";
    public final String HR = "hr";
    public final String OFFLINE = "offline";
}
