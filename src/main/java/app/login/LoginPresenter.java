/*
 * Handles login by password or by verification code, and the code request that comes before it.
 * checkPhoneNumber records the phone and, on LoginActivity, asks for a user_login code, starting
 * the button countdown once the code is sent. login or loginWithPassword then send the form
 * values, and onSuccess saves the user's ids and phone to preferences, broadcasts rx_login_success
 * and closes the other screens.
 */
package app.login;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.CodeBean;
import com.dallavex.frame.mylibrary.bean.UserBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.MainActivity;
import com.dallavex.seek.ui.login.LoginActivity;

import com.dallavex.frame.mylibrary.manager.ActivityManager;
import app.dialog.ResultView;
import app.photo.PrefsHelper;
import app.photo.ToastUtils;
import app.rxbus.RxBusUtils;
import app.ui.PhoneVerifyPresenter;

public class LoginPresenter extends PhoneVerifyPresenter<ResultView, UserBean> {
    public LoginPresenter(Context context) {
        super(context);
    }

    /**
     * The values go unchanged to the password login request, in the order the caller gives them.
     */
    public <T> void loginWithPassword(T... t) {
        netClient.loginForPass(context, this, t);
    }

    public <T> void login(T... t) {
        netClient.login(context, this, t);
    }

    /**
     * After the base handling, the login result is stored. entityName is the phone last passed to
     * checkPhoneNumber, not a value from the response. Every other activity is then finished, so the
     * login screens close and MainActivity remains on the tab it had.
     */
    @Override
    public void onSuccess(UserBean bean, String requestCode, String msg) {
        super.onSuccess(bean, requestCode, msg);
        PrefsHelper.getInstance().put("uid", bean.getUid());
        PrefsHelper.getInstance().put("level", bean.getLevel());
        PrefsHelper.getInstance().put("exptime", bean.getExptime());
        PrefsHelper.getInstance().put("serviceId", bean.getBaidu_sid());
        PrefsHelper.getInstance().put("entityName", phone);
        ToastUtils.show(context, msg);
        RxBusUtils.post("rx_login_success");
        ActivityManager.getInstance().finishAllExcept(MainActivity.class);
    }

    /**
     * Holds the verify list from the latest code response.
     */
    public String verifyList;
    public String extraParam;
    public String phone;

    @Override
    public boolean checkPhoneNumber(final MyButton button, String s) {
        // phone is stored even when validation fails, so onSuccess saves whatever number was last
        // checked.
        phone = s;
        if (super.checkPhoneNumber(button, s)) {
            // Screens are compared by simple class name, and only LoginActivity requests a code;
            // other screens get just the base check.
            if (context.getClass().getSimpleName().equals(LoginActivity.class.getSimpleName()))
                netClient.user_getverification(context, new NetSimpleCallBack<CodeBean>() {
                    @Override
                    public void onSuccess(CodeBean bean, String requestCode, String msg) {
                        verifyList = bean.getVerify_list();
                        // The countdown starts only after the server reports the code as sent.
                        startCountdown(button);
                    }
                }, phone, "user_login");
        }
        // The result is false whether or not the base check passed.
        return false;
    }
}
