package com.dallavex.seek.ui.mine;

import android.widget.TextView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AboutUsBean;
import com.dallavex.seek.R;

import app.config.AppConfig;
import app.profile.AboutUsModel;

/**
 * The app's version and the server's "about us" text.
 */
public class AboutWeActivity extends BaseActivity<AboutUsModel> {

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_about_we;
    }

    @Override
    public String getTitleString() {
        return "关于我们";
    }

    @Override
    public AboutUsModel createPresenter() {
        return new AboutUsModel(context);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.tv_version)).setText("V" + AppConfig.VERSION_NAME);
        presenter.loadData();
    }

    @Override
    public <K> void onRequestSuccess(K result, String code, String msg) {
        ((TextView) findViewById(R.id.tv_content)).setText(((AboutUsBean) result).getContent());
    }
}
