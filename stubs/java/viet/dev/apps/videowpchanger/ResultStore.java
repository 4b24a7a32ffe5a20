// Stand-in for a Play services / ads SDK result store.
package viet.dev.apps.videowpchanger;

public class ResultStore {
}
