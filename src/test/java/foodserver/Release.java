package foodserver;

import com.google.gson.JsonObject;

/**
 * Test-side only: publishes another app version on a running replacement server, as pub/version answers it.
 */
public final class Release {

    private Release() {
    }

    /** Sets the published version and answers the one published before. */
    public static String publish(FoodServer server, String version) {
        synchronized (server.api) {
            JsonObject published = server.api.data.getAsJsonObject("version");
            String before = published.get("version").getAsString();
            published.addProperty("version", version);
            return before;
        }
    }
}
