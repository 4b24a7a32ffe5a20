// Stand-in for the Google Mobile Ads SDK's ad component: the loader, trace recorder and loader factory.
package viet.dev.apps.videowpchanger;

public final class AdComponent {
    private final TraceRecorder traceRecorder = new TraceRecorder();
    private final LoaderFactory loaderFactory = new LoaderFactory();

    public AdLoader createLoader() {
        return new AdLoader();
    }

    public TraceRecorder getTraceRecorder() {
        return traceRecorder;
    }

    public LoaderFactory getLoaderFactory() {
        return loaderFactory;
    }
}
