package app.bridge;

/**
 * Unchecked exception that carries a numeric error code along with its message and cause.
 */
public final class SdkException extends RuntimeException {
    public final int code;

    public SdkException(int errorCode, String detailMessage, Exception t) {
        super(detailMessage, t);
        this.code = errorCode;
    }
}
