/*
 * Runs one HttpJsonClient against the local server that Backend.errorPage() starts and checks each
 * request method: POST, GET, GET with an Authorization value, and DELETE. Every call on /json must
 * give the "ok" message, and the call that follows it on /page must give null on the same client.
 */
package io.zentaza.mibplustestnet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sun.net.httpserver.HttpServer;

import io.zentaza.mibplustestnet.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each request of one client gives its own answer: a page that is not JSON gives none, not the
 * JSON of the request before it.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpJsonClientTest {

    @Test
    public void aPageThatIsNotJsonGivesNoAnswerNotThePreviousOne() throws Exception {
        HttpServer page = Backend.errorPage();
        // The URL uses the port the server is actually bound to, not a fixed number.
        String url = "http://127.0.0.1:" + page.getAddress().getPort();
        HttpJsonClient client = new HttpJsonClient();
        try {
            assertEquals("ok", client.postJson(url + "/json", "{}").getString("message"));
            // Each null check runs right after a successful call on the same client, so an answer
            // held over from the previous request would fail it.
            assertNull(client.postJson(url + "/page", "{}"));
            assertEquals("ok", client.getJson(url + "/json").getString("message"));
            assertNull(client.getJson(url + "/page"));
            // getJsonWithAuth takes the base URL, the path and the Authorization value as separate
            // arguments.
            assertEquals("ok", client.getJsonWithAuth(url + "/", "json", "Bearer token").getString("message"));
            assertNull(client.getJsonWithAuth(url + "/", "page", "Bearer token"));
            assertEquals("ok", client.deleteJson(url + "/json").getString("message"));
            assertNull(client.deleteJson(url + "/page"));
        } finally {
            // Stops the server with no delay, even when an assertion fails, so its listener does
            // not outlive the test.
            page.stop(0);
        }
    }
}
