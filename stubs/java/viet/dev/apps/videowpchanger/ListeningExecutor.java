// Stand-in for the ListeningExecutorService of the Google Mobile Ads SDK's bundled Guava.
package viet.dev.apps.videowpchanger;

import java.util.concurrent.Executor;

public interface ListeningExecutor extends Executor {
}
