/*
 * A result consumer that calls destroy on each accepted object and ignores errors; the host
 * argument is not kept.
 */
package viet.dev.apps.videowpchanger;

public final class DestroyingConsumer implements ResultConsumer {
    public DestroyingConsumer(ConsumerHost host) {
    }

    @Override
    public final void onError(Throwable th) {
    }

    @Override
    public final void accept(Object obj) {
        ((Destroyable) obj).destroy();
    }
}
