package app.rxbus;

/**
 * An error code and message reported to a bus subscriber.
 */
public class ApiError {
    private final String code;
    private final String message;

    public ApiError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "ApiError{code='" + code + "', message='" + message + "'}";
    }
}
