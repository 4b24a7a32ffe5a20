/*
 * A future that outside code completes through set. create makes an instance, and the override
 * makes AbstractFuture's protected set public.
 */
package viet.dev.apps.videowpchanger;

import com.google.common.util.concurrent.AbstractFuture;

public final class SettableFuture<V> extends AbstractFuture<V> {

  public static <V> SettableFuture<V> create() {
    return new SettableFuture<>();
  }

  @Override
  public boolean set(V v) {
    return super.set(v);
  }
}
