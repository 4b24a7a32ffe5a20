package viet.dev.apps.videowpchanger;

import com.google.common.base.Function;
import com.google.common.util.concurrent.ListenableFuture;

public final class FunctionalFuture extends CatchingFuture {
    public FunctionalFuture(ListenableFuture input, Class exceptionType, Function fallback) {
        super(input, exceptionType, fallback);
    }

    /**
     * fallback must be a Function, which is applied to the caught throwable. setResult passes
     * the value straight to set.
     */
    @Override
    public final Object doFallback(Object fallback, Throwable cause) throws Exception {
        return ((Function) fallback).apply(cause);
    }

    @Override
    public final void setResult(Object result) {
        set(result);
    }
}
