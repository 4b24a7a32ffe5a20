// Stand-in for a Play services / ads SDK callback result.
package viet.dev.apps.videowpchanger;

public class CallbackResult {
}
