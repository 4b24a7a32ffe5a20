// Stand-in for the Google Mobile Ads SDK's ad unit info.
package viet.dev.apps.videowpchanger;

public class AdUnitInfo {
}
