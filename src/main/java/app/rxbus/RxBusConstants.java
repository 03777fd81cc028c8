package app.rxbus;

/**
 * Fixed code and message put into every ApiError that RxBusUtils reports.
 */
public class RxBusConstants {
    public static String errorCode = "-8007";
    public static String errorMessage = "RxBus出现异常";
}
