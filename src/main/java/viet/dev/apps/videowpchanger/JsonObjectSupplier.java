package viet.dev.apps.videowpchanger;

import org.json.JSONException;
import org.json.JSONObject;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies the config's JSON string as a JSONObject, or null when it is malformed.
 */
public final class JsonObjectSupplier implements Factory {
    public final Provider source;

    public JsonObjectSupplier(Provider provider) {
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
