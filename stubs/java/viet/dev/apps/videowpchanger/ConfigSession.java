package viet.dev.apps.videowpchanger;

// Stand-in for the session a library's config action applies to.
public final class ConfigSession {
}
