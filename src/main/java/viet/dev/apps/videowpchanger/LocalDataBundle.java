/*
 * Carries what one downloaded category file yields (its catalogue item, action list, url info,
 * update flag, data type and the file on disk) from the code that reads it to the code that
 * imports it. Every field is fixed at construction, and the getters return the held references as
 * they are, so callers share the same JSON objects.
 */
package viet.dev.apps.videowpchanger;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;

/** A downloaded catalogue data file of one category, ready to import. */
public class LocalDataBundle {
    private final RecommendItem item;
    private final JSONArray actions;
    private final JSONObject urlInfo;
    private final boolean hasUpdate;
    private final int dataType;
    private final String sourceName;
    private final int version;
    private final File file;

    public LocalDataBundle(RecommendItem item, JSONArray actions, JSONObject urlInfo, boolean hasUpdate,
                           int dataType, String sourceName, int version, File file) {
        this.item = item;
        this.actions = actions;
        this.urlInfo = urlInfo;
        this.hasUpdate = hasUpdate;
        this.dataType = dataType;
        this.sourceName = sourceName;
        this.version = version;
        this.file = file;
    }

    public RecommendItem getItem() { return item; }
    public JSONArray getActions() { return actions; }
    public JSONObject getUrlInfo() { return urlInfo; }
    public boolean hasUpdate() { return hasUpdate; }
    public int getDataType() { return dataType; }
    public File getFile() { return file; }
}
