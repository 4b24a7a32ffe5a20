/*
 * A shared ConfigAction whose apply ignores its arguments and throws nothing.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;

public final class NoOpConfigAction implements ConfigAction {
    public static final NoOpConfigAction INSTANCE = new NoOpConfigAction();

    @Override
    public void apply(boolean value, Context context, ConfigSession session) {
    }
}
