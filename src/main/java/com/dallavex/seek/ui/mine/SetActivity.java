/*
 * Settings screen: its buttons lead to logout, two web pages, the about page and the account
 * deletion screen. Logout goes through a confirm dialog, and confirming calls
 * AccountManager.logout and then closes this screen.
 */
package com.dallavex.seek.ui.mine;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

import shared.app.common.base.account.AccountManager;
import lib.frame.app.core.navigation.ActivityUtils;
import app.photo.AppUtils;
import shared.app.common.base.dialog.ConfirmDialog;
import app.profile.UserDetailModel;

public class SetActivity extends BaseActivity<UserDetailModel> {


    @BindView(R.id.btn_login_out)
    public MyButton btnLoginOut;

    private ConfirmDialog logoutDialog;


    @Override
    public int getContentLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public String getTitleString() {
        return "设置";
    }

    @Override
    public boolean shouldHideTitleBar() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public UserDetailModel createPresenter() {
        return new UserDetailModel(context);
    }

    @Override
    public void initData() {


        // Visibility is decided once, in initData; it is not updated if the login state changes
        // while this screen stays open.
        btnLoginOut.setVisibility(AppUtils.isLoggedIn()?View.VISIBLE:View.GONE);
        logoutDialog = new ConfirmDialog(context);
        logoutDialog.setOnConfirmListener(() -> logout());
    }

    @Override
    @OnClick({R.id.btn_login_out,R.id.btn_yhxy,R.id.btn_yszc,R.id.btn_about_we,R.id.btn_logoff})
    public void onViewClicked(View view) {
        // BaseActivity handles the click first, then the switch below.
        super.onViewClicked(view);

        switch (view.getId()) {

            case R.id.btn_login_out:

                logoutDialog.show("退出登录后您的好友将不能获取您的及时位置信息，确认退出登录么？");
                break;
            case R.id.btn_yhxy:
                // btn_yhxy and btn_yszc open the pages at HttpCode.URL_AGREEMENT and
                // HttpCode.URL_PRIVACY, each with its own title.
                ActivityUtils.openWebPage(context, "用户协议", HttpCode.URL_AGREEMENT);

                break;
            case R.id.btn_yszc:
                ActivityUtils.openWebPage(context, "隐私政策", HttpCode.URL_PRIVACY);
                break;
            case R.id.btn_about_we:

                ActivityUtils.startActivity(context, AboutWeActivity.class);
                break;

            case R.id.btn_logoff:

                // Deletion has its own screen and its own confirmation; this case only navigates
                // to LogoffActivity.
                ActivityUtils.startActivity(context, LogoffActivity.class);
                break;


        }

    }

    /**
     * 退出登录
     */
    private void logout() {

        // AccountManager.logout is called before finish, so this screen closes only after the
        // logout call has returned.
        AccountManager.logout();
        finish();
    }



}
