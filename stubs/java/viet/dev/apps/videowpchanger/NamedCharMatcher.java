package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's character matcher with a description.
public abstract class NamedCharMatcher {
    public final String description;

    public NamedCharMatcher(String description) {
        this.description = description;
    }

    public abstract boolean matches(char c);
}
