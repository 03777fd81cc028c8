package app.dialog;

/**
 * The screen side of a presenter: receives each request's result or error.
 */
public interface ResultView {

    <T> void onSuccess2(T result, String code, String msg);

    <T> void onError2(String errorCode, String msg);
}
