// Stand-in for the Google Mobile Ads SDK's ad load configuration.
package viet.dev.apps.videowpchanger;

public class AdLoadConfig {
}
