/*
 * Caches framework wrappers for support-library menu items and submenus, so each support object
 * maps to one wrapper per cache. Objects of other types are returned unchanged. Both maps are
 * created on first use and stay null until then, which is why the clear and remove methods check
 * for null. removeItem and removeGroup drop cached wrappers by the id or group the wrapper
 * reports.
 */
package viet.dev.apps.videowpchanger;

import android.content.Context;
import android.view.MenuItem;
import android.view.SubMenu;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.internal.view.SupportSubMenu;

public abstract class MenuWrapperCache {
    public final Context context;
    public SimpleArrayMap<SupportMenuItem, MenuItem> wrappedItems;
    public SimpleArrayMap<SupportSubMenu, SubMenu> wrappedMenus;

    public MenuWrapperCache(Context context) {
        this.context = context;
    }

    public final MenuItem wrapMenuItem(MenuItem item) {
        if (item instanceof SupportMenuItem) {
            SupportMenuItem supportItem = (SupportMenuItem) item;
            if (this.wrappedItems == null) {
                this.wrappedItems = new SimpleArrayMap<>();
            }
            // The variable now holds the cached wrapper, or null if this support item has not been
            // wrapped yet.
            item = this.wrappedItems.get(item);
            if (item == null) {
                item = new MenuItemWrapperICS(this.context, supportItem);
                this.wrappedItems.put(supportItem, item);
            }
        }
        return item;
    }

    public final SubMenu wrapSubMenu(SubMenu subMenu) {
        if (subMenu instanceof SupportSubMenu) {
            SupportSubMenu supportSubMenu = (SupportSubMenu) subMenu;
            if (this.wrappedMenus == null) {
                this.wrappedMenus = new SimpleArrayMap<>();
            }
            SubMenu wrapper = this.wrappedMenus.get(supportSubMenu);
            if (wrapper == null) {
                wrapper = new SubMenuWrapper(this.context, supportSubMenu);
                this.wrappedMenus.put(supportSubMenu, wrapper);
            }
            return wrapper;
        }
        return subMenu;
    }

    public final void clearCache() {
        if (this.wrappedItems != null) {
            this.wrappedItems.clear();
        }
        if (this.wrappedMenus != null) {
            this.wrappedMenus.clear();
        }
    }

    public final void removeItem(int id) {
        if (this.wrappedItems == null) {
            return;
        }
        for (int i = 0; i < this.wrappedItems.size(); i++) {
            // Stops at the first wrapper with this id, so at most one entry is removed.
            if (this.wrappedItems.valueAt(i).getItemId() == id) {
                this.wrappedItems.removeAt(i);
                break;
            }
        }
    }

    public final void removeGroup(int groupId) {
        if (this.wrappedItems == null) {
            return;
        }
        int i = 0;
        while (i < this.wrappedItems.size()) {
            if (this.wrappedItems.valueAt(i).getGroupId() == groupId) {
                this.wrappedItems.removeAt(i);
                // removeAt shifts later entries down by one, so the decrement cancels the i++ and
                // the same index is checked again. For example, after removing index 2, the next
                // entry moves to 2 and is examined next.
                i--;
            }
            i++;
        }
    }
}
