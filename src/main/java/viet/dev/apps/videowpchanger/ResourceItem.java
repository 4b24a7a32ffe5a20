/*
 * Mutable record of an identifier, label, category, description and priority, with getters; the
 * two-argument constructor leaves the last three null.
 */
package viet.dev.apps.videowpchanger;

public class ResourceItem {
    public String category;
    public String description;
    public String identifier;
    public String label;
    /**
     * Boxed so it can be null when no priority is given.
     */
    public Integer priority;

    public ResourceItem(String identifier, String label, String category, String description, Integer priority) {
        this.identifier = identifier;
        this.label = label;
        this.category = category;
        this.description = description;
        this.priority = priority;
    }

    public ResourceItem(String identifier, String label) {
        this(identifier, label, null, null, null);
    }

    public String getDescription() {
        return this.description;
    }

    public String getCategory() {
        return this.category;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getLabel() {
        return this.label;
    }

    public Integer getPriority() {
        return this.priority;
    }
}
