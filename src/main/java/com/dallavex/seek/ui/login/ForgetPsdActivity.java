/*
 * Resets a password. On the login button it checks phone, code and new password in that order,
 * showing a toast and stopping at the first empty one. It then hands all three to the presenter's
 * password-login call in its "forget" form. The back button closes the screen. Setup needs nothing
 * beyond the bound fields and the presenter.
 */
package com.dallavex.seek.ui.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

import app.login.LoginPresenter;
import app.photo.ToastUtils;

public class ForgetPsdActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_code)
    public EditText etCode;
    @BindView(R.id.et_psd)
    public EditText etPsd;
    @BindView(R.id.btn_code)
    public MyButton btnCode;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    /**
     * Nothing to set up. The fields are filled by the view binding.
     */
    @Override
    public void initView() {

    }

    @Override
    @OnClick({R.id.btn_code, R.id.btn_back, R.id.btn_login})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_code:

                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_login: {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(mContext, "请输入手机号码");
                    return;
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.show(mContext, "请输入验证码");
                    return;
                }
                // Set before the empty check below, so it is overwritten on every tap, even when
                // that check then stops the request.
                mPresenter.extraParam = etPsd.getText().toString();
                if (TextUtils.isEmpty(etPsd.getText().toString())) {
                    ToastUtils.show(mContext, "请设置登录密码");
                    return;
                }
                // Array layout: phone, new password, the literal "forget", code, and an empty last
                // element.
                mPresenter.loginWithPassword(new String[]{etPhone.getText().toString(), etPsd.getText().toString(), "forget",
                        etCode.getText().toString(), ""});
            }
            break;
            default:
                break;
        }
    }


    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psd;
    }

    @Override
    public String getTitleText() {
        // Returns null, so no title text is given for this screen.
        return null;
    }
}
