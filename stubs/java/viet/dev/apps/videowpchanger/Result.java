// Stand-in for a Play services / ads SDK result.
package viet.dev.apps.videowpchanger;

public class Result {
}
