/*
 * Unchecked exception that carries an integer error code along with its message and optional
 * cause; the constructors that take no code set it to -1.
 */
package viet.dev.apps.videowpchanger;

public final class ErrorCodeException extends RuntimeException {

    public final int errorCode;

    public ErrorCodeException(String message) {
        super(message);
        this.errorCode = -1;
    }

    public ErrorCodeException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCodeException(String message, Exception cause) {
        super(message, cause);
        this.errorCode = -1;
    }

    public ErrorCodeException(String message, Exception cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }

}
