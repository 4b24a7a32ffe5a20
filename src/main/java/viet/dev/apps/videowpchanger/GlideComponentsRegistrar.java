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
    void registerComponents(Context context, com.bumptech.glide.Glide glide, com.bumptech.glide.Registry registry);
}
