// Stand-in for the Google Mobile Ads SDK's JSON signal holder.
package viet.dev.apps.videowpchanger;

import org.json.JSONObject;

public final class JsonHolder {
    public final JSONObject json;

    public JsonHolder(JSONObject json) {
        this.json = json;
    }
}
