/*
 * Subscribe helpers over RxBus. Each filters events by class, forwards them to onSuccess, and maps
 * any stream error to an ApiError with the fixed RxBusConstants values, dropping the throwable.
 */
package app.rxbus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class RxBusUtils {

    public interface Callback<T> {

        void onSuccess(T t);

        void onError(ApiError error);
    }

    /**
     * Trampoline subscribeOn subscribes on the calling thread, so events arrive on whichever
     * thread posts them; no handle is kept to cancel this subscription.
     */
    public static <T> void subscribe(Class<T> tClass, Callback<T> callback) {
        RxBus.getInstance().toObservable(tClass)
                .subscribeOn(Schedulers.trampoline())
                .subscribe(callback::onSuccess, throwable -> callback.onError(new ApiError(RxBusConstants.errorCode, RxBusConstants.errorMessage)));

    }

    public static <T> void subscribeWithDisposable(Class<T> tClass, CompositeDisposable compositeDisposable, Callback<T> callback) {
        compositeDisposable.add(RxBus.getInstance().toObservable(tClass)
                .subscribeOn(Schedulers.trampoline())
                .subscribe(callback::onSuccess, throwable -> callback.onError(new ApiError(RxBusConstants.errorCode, RxBusConstants.errorMessage))));
    }

    /**
     * Delivers on the Android main thread; no handle is kept.
     */
    public static <T> void subscribeAsync(Class<T> tClass, Callback<T> callback) {
        RxBus.getInstance().toObservable(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> callback.onError(new ApiError(RxBusConstants.errorCode, RxBusConstants.errorMessage)));

    }

    public static <T> void subscribeAsyncWithDisposable(Class<T> tClass, CompositeDisposable compositeDisposable, Callback<T> callback) {
        compositeDisposable.add(RxBus.getInstance().toObservable(tClass)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, throwable -> callback.onError(new ApiError(RxBusConstants.errorCode, RxBusConstants.errorMessage))));
    }

    /**
     * Wraps the object in SuccessBean, so subscribers must ask for SuccessBean.class to receive
     * it.
     */
    public static void post(Object o) {
        RxBus.getInstance().post(new SuccessBean<>(o));
    }
}
