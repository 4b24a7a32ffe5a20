// Stand-in for the Google Mobile Ads SDK's fetch result.
package viet.dev.apps.videowpchanger;

public class FetchResult {
}
