/*
 * Callable whose call does not read its source; each call returns a new JsonHolder around a fresh,
 * empty JSONObject.
 */
package viet.dev.apps.videowpchanger;

import java.util.concurrent.Callable;

import org.json.JSONObject;

public final class JsonObjectCallable implements Callable {
    public final ParamSource source;

    public JsonObjectCallable(ParamSource source) {
        this.source = source;
    }

    @Override
    public final Object call() {
        JSONObject object = new JSONObject();
        return new JsonHolder(object);
    }
}
