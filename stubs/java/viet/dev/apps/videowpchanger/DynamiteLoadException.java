// Stand-in for the Google Mobile Ads SDK's dynamite load failure.
package viet.dev.apps.videowpchanger;

public final class DynamiteLoadException extends Exception {
    public DynamiteLoadException(String message) {
        super(message);
    }
}
