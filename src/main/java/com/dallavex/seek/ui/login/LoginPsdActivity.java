/*
 * Logs in with phone and password, or through WeChat using the Umeng share SDK. The login button
 * checks in order that the phone is filled, saves it to "user_data_file", then checks the password
 * and the agreement checkbox. Each failed check stops with a toast. It then sets the presenter's
 * phone and calls `loginWithPassword` with an empty third element. WeChat login goes through
 * `ShareLoginHelper`. Its result reaches `authListener` once `onActivityResult` forwards the
 * activity result to `UMShareAPI`. `onComplete` then calls the same presenter method with only the
 * third element, the uid, filled.
 */
package com.dallavex.seek.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

import app.login.LoginPresenter;
import app.photo.Logger;
import app.photo.PrefsHelper;
import app.core.lib.common.photo.ShareLoginHelper;
import app.photo.ToastUtils;
import lib.frame.app.core.navigation.ActivityUtils;

import java.util.Map;

public class LoginPsdActivity extends BaseActivity<LoginPresenter> {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_psd)
    public EditText et_psd;
    @BindView(R.id.btn_code)
    public MyButton btnCode;
    @BindView(R.id.cb_argree)
    public CheckBox cbArgree;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(mContext);
    }

    @Override
    public void initView() {

    }

    @Override
    @OnClick({R.id.btn_code, R.id.btn_back, R.id.ll_box, R.id.btn_xieyi, R.id.btn_yinsi, R.id.btn_login, R.id.btn_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_code:
                // Hands the button and typed number to the presenter, which decides how to handle
                // the code request.
                mPresenter.checkPhoneNumber(btnCode, etPhone.getText().toString());
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.ll_box:
                cbArgree.setChecked(!cbArgree.isChecked());
                break;
            case R.id.btn_xieyi:
                ActivityUtils.openWebPage(mContext, "用户协议", HttpCode.URL_AGREEMENT);
                break;
            case R.id.btn_yinsi:
                ActivityUtils.openWebPage(mContext, "隐私政策", HttpCode.URL_PRIVACY);
                break;
            case R.id.btn_wechat:
                // Starts WeChat authorisation. The outcome arrives later in `authListener`.
                ShareLoginHelper.login(this, SHARE_MEDIA.WEIXIN, authListener);
                break;
            case R.id.btn_login: {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.show(mContext, "请输入手机号码");
                    return;
                }
                // Saved before the password check, so the number is kept even if the attempt stops
                // below.
                PrefsHelper.getInstance("user_data_file").put("phone", etPhone.getText().toString());
                if (TextUtils.isEmpty(et_psd.getText().toString())) {
                    ToastUtils.show(mContext, "请输入密码");
                    return;
                }
                // Password login goes ahead only with the agreement box ticked. Tapping the
                // `ll_box` row toggles it too.
                if (!cbArgree.isChecked()) {
                    ToastUtils.show(mContext, "请勾选已阅读并同意《用户协议》和《隐私政策》");
                    return;
                }
                mPresenter.phone = etPhone.getText().toString();
                // Array layout: phone, password, and an empty string where WeChat login puts the
                // uid.
                mPresenter.loginWithPassword(new String[]{etPhone.getText().toString(), et_psd.getText().toString(), ""});
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result is what lets the Umeng SDK finish authorisation and call
        // `authListener`.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_psd;
    }

    @Override
    public String getTitleText() {
        return null;
    }

    /**
     * Calls the presenter through `mPresenter` when a callback fires, so it depends on the
     * presenter existing by then.
     */
    public UMAuthListener authListener = new UMAuthListener() {

        @Override
        public void onStart(com.umeng.socialize.bean.SHARE_MEDIA share_media) {

        }

        @Override
        public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Map<String, String> data) {
            // only the keys are logged; the values carry the auth tokens
            Logger.debug("data", data.keySet().toString());
            // Map lookups return null for missing keys, so a result without "uid" sends null as
            // the third element.
            final String uid = data.get("uid");
            String name = data.get("name");
            String url = data.get("iconurl");
            // Phone and password are empty strings here. Only the uid slot carries the WeChat
            // identity.
            mPresenter.loginWithPassword(new String[]{"", "", uid});
        }

        @Override
        public void onError(com.umeng.socialize.bean.SHARE_MEDIA platform, int action, Throwable t) {
            // Failures are only logged. The user sees no message.
            Logger.debug("data", "" + t.toString());
        }

        @Override
        public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * The same exit animation as the code login screen, used for both back and system close.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.activity_stay, R.anim.top_to_bottom);
    }

}
