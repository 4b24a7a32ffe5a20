// Stand-in for a Google Mobile Ads SDK Dagger module (query).
package viet.dev.apps.videowpchanger;

public class QueryModule {
}
