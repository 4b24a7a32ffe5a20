// Stand-in for the Dagger provider of the Google Mobile Ads SDK's internals: get() hands out one dependency.
package viet.dev.apps.videowpchanger;

public interface DependencyProvider {
    Object get();
}
