package viet.dev.apps.videowpchanger;

// Stand-in for the AndroidX AppCompat library's wrapper of a support menu item, which it extends.
import android.content.Context;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemWrapper extends MenuItemWrapperICS {
    public MenuItemWrapper(Context context, SupportMenuItem item) {
        super(context, item);
    }
}
