package foodserver;

import com.google.gson.JsonObject;

/**
 * Test-side only: makes a user a member on a running replacement server. Membership is bought, and the payment
 * services that would confirm it are not rebuilt, so nothing outside the tests can do this.
 */
public final class Membership {

    private Membership() {
    }

    public static void grant(FoodServer server, String mobile) {
        synchronized (server.api) {
            JsonObject user = server.api.userByMobile(mobile);
            if (user == null) {
                throw new IllegalArgumentException("no user " + mobile);
            }
            user.addProperty("is_vip", "1");
        }
    }
}
