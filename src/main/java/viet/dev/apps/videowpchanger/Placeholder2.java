/*
 * Empty final class with no fields or methods, so it holds no state and has no behavior.
 */
package viet.dev.apps.videowpchanger;

public final class Placeholder2 {
}
