// Stand-in for a Play services / ads SDK result holder.
package viet.dev.apps.videowpchanger;

public class ResultHolder {
}
