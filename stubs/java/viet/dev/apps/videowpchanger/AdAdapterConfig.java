// Stand-in for the Google Mobile Ads SDK's adapter config.
package viet.dev.apps.videowpchanger;

public class AdAdapterConfig {
}
