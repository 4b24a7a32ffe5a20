// Stand-in for the Google Mobile Ads SDK's signal component builder.
package viet.dev.apps.videowpchanger;

public class SignalComponentBuilder {
}
