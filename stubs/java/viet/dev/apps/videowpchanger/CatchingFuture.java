package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's catching future: it keeps its input, the exception type and the fallback.
public abstract class CatchingFuture extends BaseFuture<Object> {
    public final SourceFuture input;
    public final Class exceptionType;
    public final Object fallback;

    public CatchingFuture(SourceFuture input, Class exceptionType, Object fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
    }

    public abstract Object doFallback(Object fallback, Throwable throwable) throws Exception;

    public abstract void setResult(Object result);
}
