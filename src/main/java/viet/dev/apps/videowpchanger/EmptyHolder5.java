/*
 * Declares an empty final class with no fields or methods.
 */
package viet.dev.apps.videowpchanger;

public final class EmptyHolder5 {
}
