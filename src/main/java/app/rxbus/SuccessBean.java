/*
 * Event wrapper that RxBusUtils.post sends. It carries the payload and a command, which is the
 * payload itself when that is a String and otherwise a fixed default string.
 */
package app.rxbus;

public class SuccessBean<T> {
    private String command;
    private T t;

    public SuccessBean(T t) {
        if (t instanceof String) {
            this.command = (String) t;
        }else{
            this.command="Belong_oo_Cj";
        }
        this.t = t;
    }

    public String getCommand() {
        return command;
    }

    public T getData() {
        return t;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setData(T t) {
        this.t = t;
    }

    @Override
    public String toString() {
        return "SuccessBean{" +
                "command='" + command + '\'' +
                ", t=" + t +
                '}';
    }
}
