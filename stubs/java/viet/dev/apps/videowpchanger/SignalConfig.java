// Stand-in for the Google Mobile Ads SDK's signal config.
package viet.dev.apps.videowpchanger;

public class SignalConfig {
}
