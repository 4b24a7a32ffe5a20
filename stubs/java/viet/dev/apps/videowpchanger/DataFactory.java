// Stand-in for the Dagger factory type of the Google Mobile Ads SDK's internals: a provider that makes its value.
package viet.dev.apps.videowpchanger;

public interface DataFactory extends DependencyProvider {
}
