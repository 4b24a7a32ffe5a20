/*
 * Four levels whose ordinals run from IMMEDIATE at 0 to LOW at 3.
 */
package viet.dev.apps.videowpchanger;

public enum Priority {
    IMMEDIATE,
    HIGH,
    NORMAL,
    LOW
}
