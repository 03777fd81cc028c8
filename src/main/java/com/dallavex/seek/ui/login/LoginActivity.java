/*
 * Logs in with phone number and verification code. On start the phone field is filled from the
 * "user_data_file" prefs. The code button passes the button and the typed number to the presenter.
 * The agreement row toggles the checkbox, and two links open the agreement and privacy web pages.
 * On login the phone must be non-empty and is saved before the code check, then the code must be
 * non-empty. The presenter's phone field is set before `login` runs. Closing plays a downward exit
 * animation.
 */
package com.dallavex.seek.ui.login;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

import app.login.LoginPresenter;
import app.photo.PrefsHelper;
import app.photo.ToastUtils;
import lib.frame.app.core.navigation.ActivityUtils;

public class LoginActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.btn_code)
    public MyButton btnCode;
    @BindView(R.id.cb_argree)
    public CheckBox cbArgree;
    /**
     * Sent as the last login parameter. Nothing in this class assigns it, so it is null unless a
     * caller sets this public field.
     */
    public String inviteCode;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    @Override
    public void initView() {
        // The check keeps these flag calls on API level 23 and above. The layout extends under the
        // status bar, and immersive sticky keeps bars hidden until swiped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        // Falls back to an empty string when no phone has been saved.
        etPhone.setText(PrefsHelper.getInstance("user_data_file").get("phone", ""));
    }

    @Override
    @OnClick({R.id.btn_code, R.id.btn_back, R.id.ll_box, R.id.btn_xieyi, R.id.btn_yinsi, R.id.btn_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                mPresenter.checkPhoneNumber(btnCode, etPhone.getText().toString());
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_box:
                // Tapping the row flips the checkbox, so the whole row acts as its tap target.
                cbArgree.setChecked(!cbArgree.isChecked());
                break;
            case R.id.btn_xieyi:
                ActivityUtils.openWebPage(mContext, "用户协议", HttpCode.URL_AGREEMENT);
                break;
            case R.id.btn_yinsi:
                ActivityUtils.openWebPage(mContext, "隐私政策", HttpCode.URL_PRIVACY);
                break;
            case R.id.btn_login: {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(mContext, "请输入手机号码");
                    return;
                }
                // Saved before the code check, so a typed number is remembered for next time even
                // if the code is still empty.
                PrefsHelper.getInstance("user_data_file").put("phone", etPhone.getText().toString());
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(mContext, "请输入验证码");
                    return;
                }
                // Set on the presenter before the request, which can then read the number.
                mPresenter.phone = etPhone.getText().toString();
                // Array layout: phone, the presenter's `verifyList`, code, invite code.
                mPresenter.login(new String[]{etPhone.getText().toString(), mPresenter.verifyList, etCode.getText().toString(), inviteCode});
            }
            break;
            default:
                break;
        }
    }

    /**
     * Every close, including the back button, keeps the next screen still and slides this one
     * down.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.top_to_bottom);
    }


}
