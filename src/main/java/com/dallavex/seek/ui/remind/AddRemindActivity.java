/*
 * Lets the user type a reminder name, pick a logo on RemindStyleActivity and save both through
 * AddRemindModel. Tapping the logo field starts the picker with request code 1. When it returns
 * result code 101 with a RemindLogoBean under "value", its URL goes into logoUrl and is drawn into
 * img_logo. Saving sends the typed name and logoUrl, which is still null if no logo was picked.
 */
package com.dallavex.seek.ui.remind;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;
import com.dallavex.seek.R;

import lib.frame.app.core.navigation.ActivityUtils;
import app.photo.ImageLoader;
import app.reminder.AddRemindModel;

/**
 * 添加提醒
 */
public class AddRemindActivity extends BaseActivity<AddRemindModel> {

    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_logo)
    public TextView etLogo;
    @BindView(R.id.img_logo)
    public ImageView img_logo;

    /**
     * Set only by a picker result; null until one arrives.
     */
    public String logoUrl;

    @Override
    public AddRemindModel createPresenter() {
        return new AddRemindModel(context);
    }

    @Override
    public boolean hideTitleBar() {
        return false;
    }

    @Override
    public boolean showAddButton() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_remind;
    }

    @Override
    public String getTitleText() {
        return "添加提醒";
    }

    @Override
    public void initView() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the code used when starting RemindStyleActivity; any other
        // result, or a null intent, is ignored.
        if (data != null && requestCode == 1 && resultCode == 101) {
            RemindLogoBean logoBean = (RemindLogoBean) data.getExtras().getSerializable("value");
            // Clearing the hint leaves only the loaded logo in view.
            etLogo.setHint("");
            logoUrl = logoBean.getUrl();
            ImageLoader.loadUrlCropped(context, img_logo, logoUrl);
        }
    }


    @Override
    @OnClick({R.id.et_logo, R.id.btn_save})
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.et_logo:
                ActivityUtils.startForResult(context, RemindStyleActivity.class, 1);
                break;

            case R.id.btn_save:
                // No check is made here: an empty name or a null logoUrl is passed to the model as
                // it is.
                presenter.addRemind(etName.getText().toString(), logoUrl);
                break;
        }
    }
}
