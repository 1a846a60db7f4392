/*
 * Sends one detail request, waits for the reply, and checks the recorded parameters. The sign is
 * recomputed from the time the request itself carried, so the test holds whatever clock value was
 * used.
 */
package com.lanrerio.message.dietamessage.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.lanrerio.book.AppTestBase;
import com.quaralio.test.book.bookreadtest.util.MD5Utils;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/** Every request carries the stored token, a time and the sign made from that same time. */
public class HttpUtilsTest extends AppTestBase {

    @Test
    public void sendsTokenTimeAndSignOfThatTime() {
        Map<String, String> params = new HashMap<>();
        params.put("b_id", "3");
        // A one-element array lets the anonymous callback store the reply, because the locals it
        // captures must be effectively final; waitFor polls the array until the reply arrives.
        final String[] reply = new String[1];
        HttpUtils.httpString(Content.BOOKDETAIL, params, new HttpUtils.HttpCallback() {
            @Override
            public void httpResponse(String response) {
                reply[0] = response;
            }

            @Override
            public void httpError(Call call, Exception e) {
            }
        });
        waitFor(() -> reply[0] != null);
        Map<String, String> sent = lastRequest("/v1/novel/detail");
        assertEquals("3", sent.get("b_id"));
        assertEquals("0", sent.get("token"));
        assertNotNull(sent.get("time"));
        // The expected sign is the 32-character MD5 of Content.s followed directly by the sent
        // time, with no separator.
        assertEquals(MD5Utils.strToMd5By32(Content.s + sent.get("time")), sent.get("sign"));
    }
}
