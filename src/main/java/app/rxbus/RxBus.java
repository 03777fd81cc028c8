package app.rxbus;

import j.a.d1.c_2;
import j.a.d1.e_2;
import j.a.l_2;

public class RxBus {

    private final c_2<Object> subject;

    private RxBus() {
        this.subject = e_2.W8().U8();
    }

    /**
     * volatile is needed for the double-checked locking in getInstance; without it another thread
     * could see a partly built instance.
     */
    private static volatile RxBus instance;

    /**
     * Lazily creates the single shared bus; the lock is only taken while instance is still null.
     */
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
        return subject.S8();
    }

    /**
     * 发送事件
     */
    public void post(Object event) {

        new j.a.g1.e_2(subject).h(event);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> l_2<T> toObservable(Class<T> type) {
        return subject.s4(type);
    }
}
