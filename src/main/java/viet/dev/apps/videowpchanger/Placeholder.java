/*
 * An empty final class with no members or behavior.
 */
package viet.dev.apps.videowpchanger;

public final class Placeholder {
}
