/*
 * Wraps an AdRequestRecord for read-only use. getRequestInfo, isEnabled, isClosable and isVisible
 * return the record's fields. getLabel and isDismissible return fixed values whatever the record
 * holds.
 */
package viet.dev.apps.videowpchanger;

import org.json.JSONObject;

public class AdSettingsWrapper {

    public final AdRequestRecord request;

    public AdSettingsWrapper(AdRequestRecord request) {
        this.request = request;
    }

    public RequestInfo getRequestInfo() {
        return request.requestInfo;
    }

    public String getLabel() {
        return "";
    }

    public JSONObject getJson() {
        throw null;
    }

    public boolean isEnabled() {
        return request.enabled;
    }

    public boolean isClosable() {
        return request.closable;
    }

    public boolean isVisible() {
        return request.visible;
    }

    public boolean isDismissible() {
        return false;
    }
}
