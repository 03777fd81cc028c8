package app.dialog;

/**
 * The screen side of a presenter: receives each request's result or error.
 */
public interface ResultView {

    <T> void onRequestSuccess(T result, String code, String msg);

    <T> void onRequestError(String errorCode, String msg);
}
