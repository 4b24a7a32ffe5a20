/*
 * Declares an interface with no methods, so implementing it adds nothing.
 */
package viet.dev.apps.videowpchanger;

public interface MarkerInterface {
}
