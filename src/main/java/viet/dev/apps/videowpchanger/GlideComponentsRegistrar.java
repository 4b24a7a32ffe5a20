package viet.dev.apps.videowpchanger;

import android.content.Context;

/**
 * Registers components with a Glide instance.
 */
@Deprecated
public interface GlideComponentsRegistrar {

    /**
     * Implementations add their components to the given registry.
     */
    void registerComponents(Context context, com.bumptech.glide.a glide, GlideRegistry registry);
}
