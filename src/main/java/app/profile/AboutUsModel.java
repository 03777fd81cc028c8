package app.profile;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.AboutUsBean;

import app.dialog.BasePresenter;
import app.dialog.ResultView;

/**
 * Presenter for the about-us screen, typed to deliver an AboutUsBean result.
 */
public class AboutUsModel extends BasePresenter<ResultView, AboutUsBean> {
    public AboutUsModel(Context context) {
        super(context);
    }

    /**
     * The loadData hook sends the about-us request, and this presenter receives its result.
     */
    @Override
    public void loadData() {
        netClient.getAboutUs(context,this);
    }
}
