/*
 * Talks to the test server directly. Two sessions of one user both see the name and favourite
 * written through the first session, and logging out the first ends only that session.
 */
package com.selrotix.foodsafety;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The replacement server keeps its state while it runs and refuses calls without a session. */
public class ServerTest extends AppTestBase {

    @Test
    public void stateIsSharedAcrossEndpointsAndSessions() {
        String mobile = newUser();
        // The two ssid calls give separate sessions for the same mobile.
        String first = ssid(mobile);
        post("user/chname", "ssid=" + first + "&name=吴九");
        post("news/favor", "ssid=" + first + "&id=3");
        String second = ssid(mobile);
        assertTrue(post("user/info", "ssid=" + second).contains("\"name\":\"吴九\""));
        assertTrue(post("user/mycollection", "ssid=" + second + "&cate=news&page=1").contains("\"id\":\"3\""));
        post("ident/logout", "ssid=" + first);
        assertRefused(post("user/info", "ssid=" + first));
        assertTrue(post("user/info", "ssid=" + second).contains("吴九"));
    }

    /**
     * A refused call answers state 1 with the login-required message.
     */
    private static void assertRefused(String body) {
        JsonObject answer = new Gson().fromJson(body, JsonObject.class);
        assertEquals(1, answer.get("state").getAsInt());
        assertEquals("请先登录", answer.get("msg").getAsString());
    }
}
