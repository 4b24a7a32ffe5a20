// Stand-in for the Google Mobile Ads SDK's pair of results.
package viet.dev.apps.videowpchanger;

public class ResultPair {
    public Object first;
    public Object second;
}
