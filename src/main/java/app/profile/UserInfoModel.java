/*
 * Presenter typed for UserBean results and a ResultView, adding only a context constructor.
 */
package app.profile;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.UserBean;

import app.dialog.BasePresenter;
import app.dialog.ResultView;

public class UserInfoModel extends BasePresenter<ResultView, UserBean> {
    public UserInfoModel(Context context) {
        super(context);
    }
}
