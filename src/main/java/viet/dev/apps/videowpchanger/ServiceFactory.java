/*
 * Dagger factory that builds a new ServiceImpl on every get call, taking the context from
 * contextProvider and the other four dependencies from their providers.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactory implements Factory {
    public final Provider contextProvider;
    public final Provider requestProvider;
    public final Provider clientProvider;
    public final Provider prefsProvider;
    public final Provider timerProvider;
    public ServiceFactory(Provider contextProvider, Provider requestProvider, Provider clientProvider, Provider prefsProvider, Provider timerProvider) {
        this.contextProvider = contextProvider;
        this.requestProvider = requestProvider;
        this.clientProvider = clientProvider;
        this.prefsProvider = prefsProvider;
        this.timerProvider = timerProvider;
    }

    @Override
    public final Object get() {
        // contextProvider must be a ContextProvider, since the context comes from its getContext
        // rather than get; any other type throws ClassCastException.
        Context context = ((ContextProvider) this.contextProvider).getContext();
        // A provider bound to another type fails its cast here.
        return new ServiceImpl(context, (RequestComponent) this.requestProvider.get(), (ClientComponent) this.clientProvider.get(), (PrefsComponent) this.prefsProvider.get(), (TimerComponent) this.timerProvider.get());
    }

}
