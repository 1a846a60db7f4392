/*
 * Stores a login key that the server answers with 998, sends a detail request, and checks both the
 * cleared key and the posted fields, recomputing the sign from them. The second test requests an
 * HTML page and expects httpError instead of httpResponse.
 */
package com.quaralio.test.book.bookreadtest.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.gson.Gson;
import com.lanrerio.book.AppTestBase;
import com.lanrerio.message.dietamessage.util.Content;

import org.junit.Test;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;

/** The signed request with the phone's facts; a 998 reply clears the stored login key. */
public class HttpUtilsTest extends AppTestBase {

    @Test
    public void postsPhoneInfoWithParamsAndSignAnd998ClearsLoginKey() {
        SharedPreUtils.getInstance().setLoginKey("k-7");
        final String[] reply = new String[1];
        HttpUtils.httpString(Content.BOOKDETAIL, Collections.singletonMap("b_id", "1"), new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
            }

            @Override
            public void httpResponse(String response) {
                reply[0] = response;
            }
        });
        waitFor(() -> reply[0] != null);
        // Once httpResponse has run with the 998 reply, the stored key reads "0" instead of "k-7".
        assertEquals("0", SharedPreUtils.getInstance().getLoginKey());

        // A TreeMap orders the fields by key, the order the sign is rebuilt in below. path is
        // removed because it is recorded with the request, not posted with it.
        Map<String, String> sent = new TreeMap<>(lastRequest("/v1/novel/detail"));
        sent.remove("path");
        assertEquals("k-7", sent.get("login_key"));
        // params carries the caller's map as one JSON string, not as separate fields.
        assertEquals("{\"b_id\":\"1\"}", sent.get("params"));
        assertNotNull(sent.get("device_number"));
        String sign = sent.remove("sign");
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> e : sent.entrySet()) signed.append(e.getKey()).append('=').append(e.getValue()).append('&');
        // The sign is the MD5 of key=value& for each remaining field in key order, followed by
        // Content.s. For example, fields a=1 and b=2 would give "a=1&b=2&" and then Content.s.
        assertEquals(MD5Utils.strToMd5By32(signed + Content.s), sign);
        // Gson reads JSON numbers into a raw Map as Double, hence 998.0.
        assertEquals(998.0, new Gson().fromJson(reply[0], Map.class).get("code"));
    }

    @Test
    public void replyThatIsNotJsonIsAnError() {
        final Exception[] error = new Exception[1];
        // The statement page is HTML, so its reply can't be parsed as JSON. params is passed as
        // null here.
        HttpUtils.httpString(System.getProperty("book.server") + "/statement", null, new HttpUtils.HttpCallback() {
            @Override
            public void httpError(Call call, Exception e) {
                error[0] = e;
            }

            @Override
            public void httpResponse(String response) {
            }
        });
        waitFor(() -> error[0] != null);
    }
}
