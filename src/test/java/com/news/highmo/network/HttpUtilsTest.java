/*
 * Checks how HttpUtils hands a reply to its callback: JonSuccess with a success flag and the reply
 * text, or onFailure with an error number and message. Each test keeps what the callback got in
 * reply and, where the reply comes back on the looper, waits with waitFor until the first slot is
 * set.
 */
package com.news.highmo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.news.highmo.AppTestBase;
import com.news.highmo.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HttpUtilsTest extends AppTestBase {

    /**
     * Slot 0 holds the flag or error number as text and slot 1 the message; slot 0 stays null
     * until a callback runs, and JUnit builds a new instance, so a fresh array, for each test.
     */
    private final String[] reply = new String[2];

    private void login(String password) {
        MHttpParams params = new MHttpParams();
        params.put("username", "demo@highmo.test");
        params.put("password", password);
        HttpUtils.PostRequest(BaseApiService.LOGIN, params, new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String returnMsg) {
                reply[0] = String.valueOf(requestState);
                reply[1] = returnMsg;
            }
        });
        waitFor("reply", () -> reply[0] != null);
    }

    @Test
    public void goodRequestGetsTheResult() throws Exception {
        login("123456");
        assertEquals("true", reply[0]);
        assertEquals("10000001", new JSONObject(reply[1]).getString("custNo"));
    }

    @Test
    public void rejectedRequestGetsTheErrorText() {
        login("wrong");
        assertEquals("false", reply[0]);
        // The error text is non-empty and does not start with a brace, so it is not the JSON body
        // a success gets.
        assertTrue(reply[1], reply[1].length() > 0 && !reply[1].startsWith("{"));
    }

    /** A callback that keeps what onFailure got. */
    private MHttpCallback failures() {
        return new MHttpCallback() {
            @Override
            public void JonSuccess(boolean requestState, String returnMsg) {
                // Marks a success so that the assertions expecting -1 fail rather than pass.
                reply[0] = "success";
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                reply[0] = String.valueOf(errorNo);
                reply[1] = strMsg;
            }
        };
    }

    @Test
    public void bodyThatIsNoJsonEndsInFailure() {
        HttpUtils.GetRequest("upload/head/10000001.jpg", new MHttpParams(), failures());
        waitFor("reply", () -> reply[0] != null);
        assertEquals("-1", reply[0]);
    }

    @Test
    public void offlineRequestEndsInFailure() {
        online(false);
        HttpUtils.JsonRequest(BaseApiService.LOGIN, new MHttpParams(), failures());
        // No waitFor here: the failure for no network is asserted right after the call, so it is
        // reported before JsonRequest returns.
        assertEquals("-1", reply[0]);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_network), reply[1]);
    }
}
