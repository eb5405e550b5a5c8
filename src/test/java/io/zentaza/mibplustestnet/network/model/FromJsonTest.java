/*
 * Checks how fromJson fills the fields of MinerStats, PoolBalance, TokenResponse and
 * MessageResponse. A key that is present is copied as a string. A missing key either gets a
 * default or ends the parse, which leaves every later field at its empty initial value.
 */
package io.zentaza.mibplustestnet.network.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * How the network models read their JSON: what a present key gives and what a missing one keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class FromJsonTest {

    @Test
    public void minerStatsReadsTotalsAndTheMinerEntry() throws Exception {
        MinerStats stats = new MinerStats();
        // minersTotal arrives as the number 3 and is kept as the string "3"; hr is read from the
        // entry under miners.address.
        stats.fromJson(new JSONObject("{\"data\":{\"hashrate\":\"120\",\"minersTotal\":3,\"now\":\"1700000000\","
                + "\"miners\":{\"address\":{\"lastBeat\":\"1699999990\",\"hr\":\"40\"}}}}"));

        assertEquals("120", stats.hashrate);
        assertEquals("3", stats.minersTotal);
        // workersTotal and offline are absent here and come back as 0, not as empty.
        assertEquals("0", stats.workersTotal);
        assertEquals("1700000000", stats.now);
        assertEquals("40", stats.hr);
        assertEquals("0", stats.offline);
    }

    @Test
    public void minerStatsWithoutDataKeepsItsEmptyDefaults() throws Exception {
        MinerStats stats = new MinerStats();
        // Without a data object nothing is read, so even workersTotal stays empty instead of 0.
        stats.fromJson(new JSONObject("{\"hashrate\":\"5\"}"));

        assertEquals("", stats.hashrate);
        assertEquals("", stats.workersTotal);
    }

    @Test
    public void minerStatsStopsAtAMissingNowButKeepsWhatCameBefore() throws Exception {
        MinerStats stats = new MinerStats();
        // now is missing, so the workersTotal read before it stays, while now and lastBeat stay
        // empty.
        stats.fromJson(new JSONObject("{\"data\":{\"workersTotal\":\"7\",\"miners\":{}}}"));

        assertEquals("7", stats.workersTotal);
        assertEquals("", stats.now);
        assertEquals("", stats.lastBeat);
    }

    @Test
    public void poolBalanceDefaultsEachMissingFieldToZero() throws Exception {
        PoolBalance balance = new PoolBalance();
        // Only balance is given, so pending and paid fall back to 0, but an empty object leaves
        // balance at its empty initial value.
        balance.fromJson(new JSONObject("{\"data\":{\"balance\":\"1500000000\"}}"));

        assertEquals("1500000000", balance.balance);
        assertEquals("0", balance.pending);
        assertEquals("0", balance.paid);

        PoolBalance empty = new PoolBalance();
        empty.fromJson(new JSONObject("{}"));
        assertEquals("", empty.balance);
    }

    @Test
    public void tokenResponseStopsAtTheFirstMissingKey() throws Exception {
        TokenResponse token = new TokenResponse();
        // access_token is missing, so refreshToken stays empty even though refresh_token is
        // present.
        token.fromJson(new JSONObject("{\"token_type\":\"Bearer\",\"expires_in\":\"3600\",\"refresh_token\":\"r\"}"));

        assertEquals("Bearer", token.tokenType);
        assertEquals("3600", token.expiresIn);
        assertEquals("", token.accessToken);
        assertEquals("", token.refreshToken);
    }

    @Test
    public void messageResponseNeedsAMessageAndDefaultsTheError() throws Exception {
        MessageResponse withMessage = new MessageResponse();
        withMessage.fromJson(new JSONObject("{\"message\":\"The given data was invalid.\"}"));
        assertEquals("The given data was invalid.", withMessage.message);
        // error is absent and defaults to "no email" once a message was read; with no message,
        // neither field is set.
        assertEquals("no email", withMessage.error);

        MessageResponse withoutMessage = new MessageResponse();
        withoutMessage.fromJson(new JSONObject("{\"error\":\"x\"}"));
        assertEquals("", withoutMessage.message);
        assertEquals("", withoutMessage.error);
    }
}
