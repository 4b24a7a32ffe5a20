/*
 * Contract for attaching and detaching ListenerItem objects.
 */
package viet.dev.apps.videowpchanger;

public interface ListenerRegistry {
    void addListener(ListenerItem item);

    void removeListener(ListenerItem item);
}
