package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's catching future: it keeps its input, the exception type and the fallback.
import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ListenableFuture;

public abstract class CatchingFuture extends AbstractFuture<Object> {
    public final ListenableFuture input;
    public final Class exceptionType;
    public final Object fallback;

    public CatchingFuture(ListenableFuture input, Class exceptionType, Object fallback) {
        this.input = input;
        this.exceptionType = exceptionType;
        this.fallback = fallback;
    }

    public abstract Object doFallback(Object fallback, Throwable throwable) throws Exception;

    public abstract void setResult(Object result);
}
