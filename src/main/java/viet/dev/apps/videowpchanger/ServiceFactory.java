package viet.dev.apps.videowpchanger;

import android.content.Context;

/**
 * Builds a new ServiceImpl on every get(). Each call to it also invokes get() on each component
 * provider.
 */
public final class ServiceFactory implements DataFactory {
    public final DependencyProvider contextProvider;
    public final DependencyProvider requestProvider;
    public final DependencyProvider clientProvider;
    public final DependencyProvider prefsProvider;
    public final DependencyProvider timerProvider;
    public ServiceFactory(DependencyProvider contextProvider, DependencyProvider requestProvider, DependencyProvider clientProvider, DependencyProvider prefsProvider, DependencyProvider timerProvider) {
        this.contextProvider = contextProvider;
        this.requestProvider = requestProvider;
        this.clientProvider = clientProvider;
        this.prefsProvider = prefsProvider;
        this.timerProvider = timerProvider;
    }

    @Override
    public final Object get() {
        // contextProvider must be a ContextProvider, or this cast throws ClassCastException.
        Context context = ((ContextProvider) this.contextProvider).getContext();
        return new ServiceImpl(context, (RequestComponent) this.requestProvider.get(), (ClientComponent) this.clientProvider.get(), (PrefsComponent) this.prefsProvider.get(), (TimerComponent) this.timerProvider.get());
    }

}
