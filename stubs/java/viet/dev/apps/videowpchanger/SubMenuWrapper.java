package viet.dev.apps.videowpchanger;

// Stand-in for the AndroidX AppCompat library's wrapper of a support submenu: it passes every
// call on to the submenu it wraps.
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

import androidx.core.internal.view.SupportSubMenu;

public final class SubMenuWrapper implements SubMenu {
    public final Context context;
    public final SupportSubMenu subMenu;

    public SubMenuWrapper(Context context, SupportSubMenu subMenu) {
        this.context = context;
        this.subMenu = subMenu;
    }

    @Override public SubMenu setHeaderTitle(int a0) { subMenu.setHeaderTitle(a0); return this; }
    @Override public SubMenu setHeaderTitle(CharSequence a0) { subMenu.setHeaderTitle(a0); return this; }
    @Override public SubMenu setHeaderIcon(int a0) { subMenu.setHeaderIcon(a0); return this; }
    @Override public SubMenu setHeaderIcon(Drawable a0) { subMenu.setHeaderIcon(a0); return this; }
    @Override public SubMenu setHeaderView(View a0) { subMenu.setHeaderView(a0); return this; }
    @Override public void clearHeader() { subMenu.clearHeader(); }
    @Override public SubMenu setIcon(int a0) { subMenu.setIcon(a0); return this; }
    @Override public SubMenu setIcon(Drawable a0) { subMenu.setIcon(a0); return this; }
    @Override public MenuItem getItem() { return subMenu.getItem(); }
    @Override public MenuItem add(CharSequence a0) { return subMenu.add(a0); }
    @Override public MenuItem add(int a0) { return subMenu.add(a0); }
    @Override public MenuItem add(int a0, int a1, int a2, CharSequence a3) { return subMenu.add(a0, a1, a2, a3); }
    @Override public MenuItem add(int a0, int a1, int a2, int a3) { return subMenu.add(a0, a1, a2, a3); }
    @Override public SubMenu addSubMenu(CharSequence a0) { return subMenu.addSubMenu(a0); }
    @Override public SubMenu addSubMenu(int a0) { return subMenu.addSubMenu(a0); }
    @Override public SubMenu addSubMenu(int a0, int a1, int a2, CharSequence a3) { return subMenu.addSubMenu(a0, a1, a2, a3); }
    @Override public SubMenu addSubMenu(int a0, int a1, int a2, int a3) { return subMenu.addSubMenu(a0, a1, a2, a3); }
    @Override public int addIntentOptions(int a0, int a1, int a2, ComponentName a3, Intent[] a4, Intent a5, int a6, MenuItem[] a7) { return subMenu.addIntentOptions(a0, a1, a2, a3, a4, a5, a6, a7); }
    @Override public void removeItem(int a0) { subMenu.removeItem(a0); }
    @Override public void removeGroup(int a0) { subMenu.removeGroup(a0); }
    @Override public void clear() { subMenu.clear(); }
    @Override public void setGroupCheckable(int a0, boolean a1, boolean a2) { subMenu.setGroupCheckable(a0, a1, a2); }
    @Override public void setGroupVisible(int a0, boolean a1) { subMenu.setGroupVisible(a0, a1); }
    @Override public void setGroupEnabled(int a0, boolean a1) { subMenu.setGroupEnabled(a0, a1); }
    @Override public boolean hasVisibleItems() { return subMenu.hasVisibleItems(); }
    @Override public MenuItem findItem(int a0) { return subMenu.findItem(a0); }
    @Override public int size() { return subMenu.size(); }
    @Override public MenuItem getItem(int a0) { return subMenu.getItem(a0); }
    @Override public void close() { subMenu.close(); }
    @Override public boolean performShortcut(int a0, KeyEvent a1, int a2) { return subMenu.performShortcut(a0, a1, a2); }
    @Override public boolean isShortcutKey(int a0, KeyEvent a1) { return subMenu.isShortcutKey(a0, a1); }
    @Override public boolean performIdentifierAction(int a0, int a1) { return subMenu.performIdentifierAction(a0, a1); }
    @Override public void setQwertyMode(boolean a0) { subMenu.setQwertyMode(a0); }
}
