// Stand-in for the Google Mobile Ads SDK's signal parameters builder.
package viet.dev.apps.videowpchanger;

public class SignalParamsBuilder {
}
