/*
 * Final class with no fields or methods; only its type exists.
 */
package viet.dev.apps.videowpchanger;

public final class EmptyMarker {}
