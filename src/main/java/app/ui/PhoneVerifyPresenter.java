/*
 * Adds two phone-verification steps to BasePresenter: a length check on the entered number, with a
 * toast on failure, and a CountdownTask bound to the code button that detachView cancels before
 * the base detach.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;

import app.countdown.CountdownTask;
import app.dialog.BasePresenter;
import app.dialog.Constants;
import app.dialog.ResultView;
import app.photo.ToastUtils;

import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

/**
 * Presenter that validates phone numbers and runs the verification-code countdown.
 */
public class PhoneVerifyPresenter<T extends ResultView, K> extends BasePresenter<T, K> {

    public PhoneVerifyPresenter(Context context) {
        super(context);
    }

    /**
     * Holds the task last started by startCountdown; it is null until the first call.
     */
    public CountdownTask countdownTask;

    // cancel a running countdown before detaching
    @Override
    public void detachView() {
        // The null check covers a detach before any countdown was started.
        if (countdownTask != null) {
            countdownTask.cancel(true);
        }
        super.detachView();
    }

    /**
     * Only emptiness and a minimum length of 11 characters are checked. "" and a 7-character
     * string fail with different toasts, while any string of 11 or more characters passes.
     */
    public boolean checkPhoneNumber(MyButton sendcode, String number) {
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(context, "请输入手机号码");
            return false;
        } else if (number.length() < 11) {
            ToastUtils.show(context, "请输入正确的手机号码");
            return false;
        } else {
            return true;
        }
    }

    public void startCountdown(MyButton codeButton) {
        // Each call builds a new task from the button, Constants.COUNTDOWN_SECONDS and the
        // re-get-code string resource, replaces the field with it and starts it with 1000 as its
        // one argument.
        countdownTask = new CountdownTask(codeButton, Constants.COUNTDOWN_SECONDS , R.string.reget_code);
        countdownTask.execute(new Integer[]{1000});
    }

}
