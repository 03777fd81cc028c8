/*
 * A settings screen with two buttons. btn_ziqidong opens the phone's auto-start settings through
 * PhoneSettingsUtils. btn_baimingdan calls PhoneSettingsUtils.checkWhitelist and shows a toast
 * only when that call returns true.
 */
package com.dallavex.seek.ui.mine;

import android.view.View;

import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.seek.R;

import shared.app.common.base.util.PhoneSettingsUtils;
import app.photo.ToastUtils;
import app.profile.UserDetailModel;

public class LocationPermissionSettingsActivity extends BaseActivity<UserDetailModel> {
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_location_permission_settings;
    }

    @Override
    public String getTitleString() {
        return "定位权限设置";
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

    /**
     * No setup is done here; all behaviour sits in onViewClicked.
     */
    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.btn_baimingdan, R.id.btn_ziqidong})
    public void onViewClicked(View view) {
        // BaseActivity's click handling runs first, then the two ids handled below.
        super.onViewClicked(view);

        switch (view.getId()) {

            case R.id.btn_ziqidong:

                PhoneSettingsUtils.openAutoStart(this);

                break;
            case R.id.btn_baimingdan:

                // When checkWhitelist returns false, this screen shows no message.
                if (PhoneSettingsUtils.checkWhitelist(this)) {

                    ToastUtils.show(context,"已开启");

                }
                break;
        }


    }


}
