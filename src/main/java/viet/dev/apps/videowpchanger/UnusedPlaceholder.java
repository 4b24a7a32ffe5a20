/*
 * Declares an empty final class that has no fields or methods.
 */
package viet.dev.apps.videowpchanger;

public final class UnusedPlaceholder {
}
