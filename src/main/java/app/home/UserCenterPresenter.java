/*
 * Loads the user-center profile: loadData requests getUserCenter, and a UserInfoBean comes back
 * through this presenter's callbacks.
 */
package app.home;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.UserInfoBean;

import app.dialog.BasePresenter;
import app.dialog.ResultView;

public class UserCenterPresenter extends BasePresenter<ResultView, UserInfoBean> {
    public UserCenterPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadData() {
        netClient.getUserCenter(context, this);
    }


}
