package viet.dev.apps.videowpchanger;

public final class FunctionalFuture extends CatchingFuture {
    public FunctionalFuture(SourceFuture input, Class cls, FallbackFunction fallback) {
        super(input, cls, fallback);
    }

    /**
     * obj must be a FallbackFunction, which is applied to the caught throwable. setResult passes
     * the value straight to set.
     */
    @Override
    public final Object doFallback(Object obj, Throwable th) throws Exception {
        return ((FallbackFunction) obj).apply(th);
    }

    @Override
    public final void setResult(Object obj) {
        set(obj);
    }
}
