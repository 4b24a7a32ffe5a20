// Stand-in for the Google Mobile Ads SDK's request info.
package viet.dev.apps.videowpchanger;

public class RequestInfo {
}
