/*
 * Single-method contract reporting whether an implementing object is enabled.
 */
package viet.dev.apps.videowpchanger;

public interface Toggleable {

    boolean isEnabled();
}
