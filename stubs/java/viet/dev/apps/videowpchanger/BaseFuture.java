package viet.dev.apps.videowpchanger;

// Stand-in for the Guava library's settable future base, on the JDK's CompletableFuture.
import java.util.concurrent.CompletableFuture;

public class BaseFuture<V> extends CompletableFuture<V> {
    public boolean set(V value) {
        return complete(value);
    }
}
