package viet.dev.apps.videowpchanger;

import java.io.File;

/** An app of the recommended-apps list (config ERC_ENC_LIST_RCM_APP_JS_ARR, read by RcmAppLoader). */
public class RecommendApp {
    public String packageName;
    public String name;
    public String description;
    public String altDescription;
    /** A drawable of this app, or -1 when the icon is a file. */
    public int iconRes = -1;
    public File iconFile;
    public int minSdk;
    public int minDays;
    public boolean installed;
    public boolean removed;
}
