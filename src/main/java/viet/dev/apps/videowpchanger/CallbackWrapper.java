/*
 * Adapts a ResultHolder, kept in delegate, to ResultListener. onResult casts its argument to
 * Result, so any other type throws ClassCastException.
 */
package viet.dev.apps.videowpchanger;

public final class CallbackWrapper implements ResultListener {
    public final ResultHolder delegate;

    public CallbackWrapper(ResultHolder resultHolder, int i, int i2) {
        this.delegate = resultHolder;
    }

    @Override // viet.dev.apps.videowpchanger.ResultListener
    public final void onResult(Object obj) {
        Result result = (Result) obj;
    }
}
