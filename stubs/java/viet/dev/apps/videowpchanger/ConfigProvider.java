// Stand-in for Play services measurement's flag-set supplier.
package viet.dev.apps.videowpchanger;

public interface ConfigProvider {
    Object getConfig();
}
