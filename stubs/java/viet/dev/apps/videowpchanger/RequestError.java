// Stand-in for the Volley request error bundled in the Google Mobile Ads SDK.
package viet.dev.apps.videowpchanger;

public class RequestError extends Exception {
}
