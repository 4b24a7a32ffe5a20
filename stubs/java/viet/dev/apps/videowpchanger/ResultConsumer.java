// Stand-in for the FutureCallback of the Google Mobile Ads SDK's bundled Guava.
package viet.dev.apps.videowpchanger;

public interface ResultConsumer {
    void onError(Throwable error);

    void accept(Object result);
}
