// Stand-in for the Google Mobile Ads SDK's trustless token source.
package viet.dev.apps.videowpchanger;

public class TokenSource {
}
