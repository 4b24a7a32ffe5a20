package viet.dev.apps.videowpchanger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Supplies the config's JSON string as a JSONObject, or null when it is malformed.
 */
public final class JsonObjectSupplier implements DataFactory {
    public final DependencyProvider source;

    public JsonObjectSupplier(DependencyProvider provider) {
        this.source = provider;
    }

    @Override
    public final Object get() {
        // The provider must be a RequestConfigSource, or the cast throws. Only JSONException is caught.
        RequestConfig config = ((RequestConfigSource) source).getConfig();
        JSONObject object = null;
        try {
            object = new JSONObject(config.json);
        } catch (JSONException e) {
            // Malformed JSON yields null.
        }
        return object;
    }
}
