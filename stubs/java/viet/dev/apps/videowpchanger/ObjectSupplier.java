// Stand-in for the supplier type of Play services measurement's flag defaults.
package viet.dev.apps.videowpchanger;

public interface ObjectSupplier {
    Object get();
}
