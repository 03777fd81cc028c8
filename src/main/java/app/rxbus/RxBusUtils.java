package app.rxbus;

import j.a.e1.b;

public class RxBusUtils {

    public interface Callback<T> {

        void onSuccess(T t);

        void onError(ApiError error);
    }

    /**
     * Every error is turned into the fixed RxBusConstants code and message, so the throwable
     * itself is dropped. Nothing is kept to end this subscription later.
     */
    public static <T> void subscribe(Class<T> tClass, Callback<T> callback) {
        RxBus.getInstance().toObservable(tClass)
                .p6(b.e())
                .k6(callback::onSuccess, throwable -> callback.onError(new ApiError(RxBusConstants.errorCode, RxBusConstants.errorMessage)));

    }

    /**
     * Adds the subscription to compositeDisposable, so disposing or clearing it stops delivery.
     */
    public static <T> void subscribeWithDisposable(Class<T> tClass, j.a.u0.b compositeDisposable, Callback<T> callback) {
        compositeDisposable.c(RxBus.getInstance().toObservable(tClass)
                .p6(b.e())
                .k6(callback::onSuccess, throwable -> callback.onError(new ApiError(RxBusConstants.errorCode, RxBusConstants.errorMessage))));
    }

    public static <T> void subscribeAsync(Class<T> tClass, Callback<T> callback) {
        RxBus.getInstance().toObservable(tClass)
                .p4(j.a.s0.d.a.c())
                .k6(callback::onSuccess, throwable -> callback.onError(new ApiError(RxBusConstants.errorCode, RxBusConstants.errorMessage)));

    }

    public static <T> void subscribeAsyncWithDisposable(Class<T> tClass, j.a.u0.b compositeDisposable, Callback<T> callback) {
        compositeDisposable.c(RxBus.getInstance().toObservable(tClass)
                .p4(j.a.s0.d.a.c())
                .k6(callback::onSuccess, throwable -> callback.onError(new ApiError(RxBusConstants.errorCode, RxBusConstants.errorMessage))));
    }

    /**
     * Wraps o in SuccessBean before posting, so the bus carries the wrapper, not o itself.
     */
    public static void post(Object o) {
        RxBus.getInstance().post(new SuccessBean<>(o));
    }
}
