package com.news.highmo.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.news.highmo.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;

public class HttpUtilsTest extends AppTestBase {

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
        assertTrue(reply[1], reply[1].length() > 0 && !reply[1].startsWith("{"));
    }
}
