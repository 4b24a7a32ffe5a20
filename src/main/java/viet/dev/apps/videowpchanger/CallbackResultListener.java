/*
 * Keeps the three objects it was built with and, on each result, casts the input to
 * CallbackResult; any other non-null type throws ClassCastException, while null passes the cast.
 */
package viet.dev.apps.videowpchanger;

public final class CallbackResultListener implements ResultListener {
    public final ResultHolder sourceProvider;
    public final ResultStore storeProvider;
    public final ResultEvent eventProvider;

    public CallbackResultListener(ResultHolder sourceProvider, ResultStore storeProvider, ResultEvent eventProvider) {
        this.sourceProvider = sourceProvider;
        this.storeProvider = storeProvider;
        this.eventProvider = eventProvider;
    }

    @Override
    public final void onResult(Object input) {
        CallbackResult result = (CallbackResult) input;
    }
}
