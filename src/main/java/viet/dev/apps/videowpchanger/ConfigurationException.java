/*
 * Checked exception for configuration failures, built from a message and optionally the causing
 * throwable.
 */
package viet.dev.apps.videowpchanger;

public final class ConfigurationException extends Exception {

    public ConfigurationException(String message) {
        super(message);
    }
    public ConfigurationException(String message, Throwable cause) {
        super(message, cause);
    }
}
