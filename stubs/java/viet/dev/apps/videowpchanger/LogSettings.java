// Stand-in for Play services measurement's log settings: whether to log, under which tag.
package viet.dev.apps.videowpchanger;

public final class LogSettings {
    private final boolean enabled;
    private final TagConfig config;

    public LogSettings(boolean enabled, String tag) {
        this.enabled = enabled;
        this.config = new TagConfig(tag);
    }

    public boolean isLogEnabled() {
        return enabled;
    }

    public TagConfig getConfig() {
        return config;
    }

    public static final class TagConfig {
        private final String tag;

        public TagConfig(String tag) {
            this.tag = tag;
        }

        public String getLogTag() {
            return tag;
        }
    }
}
