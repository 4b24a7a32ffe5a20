// Stand-in for the Google Mobile Ads SDK's request parameter source.
package viet.dev.apps.videowpchanger;

public class ParamSource {
}
