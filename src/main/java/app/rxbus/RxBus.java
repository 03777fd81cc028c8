/*
 * Process-wide event bus in which a lazily created singleton wraps a serialized PublishSubject.
 * post pushes any object, and toObservable filters events by class, so subscribers see only events
 * posted after they subscribe.
 */
package app.rxbus;

import io.reactivex.Observable;
import io.reactivex.observers.SerializedObserver;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class RxBus {

    private final Subject<Object> subject;

    private RxBus() {
        this.subject = PublishSubject.create().toSerialized();
    }

    /**
     * Volatile plus double-checked locking creates exactly one instance even when several threads
     * call getInstance first.
     */
    private static volatile RxBus instance;

    public static RxBus getInstance() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }

    public boolean hasObservers() {
        return subject.hasObservers();
    }

    /**
     * 发送事件
     */
    public void post(Object event) {

        new SerializedObserver<>(subject).onNext(event);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
