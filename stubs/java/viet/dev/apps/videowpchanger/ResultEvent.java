// Stand-in for a Play services / ads SDK result event.
package viet.dev.apps.videowpchanger;

public class ResultEvent {
}
