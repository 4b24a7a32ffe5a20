package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's listenable future.
public interface SourceFuture {
}
