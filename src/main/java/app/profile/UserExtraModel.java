/*
 * Tab pager presenter that delivers UserBean results to a ResultView, adding only a context
 * constructor.
 */
package app.profile;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.UserBean;

import app.dialog.ResultView;
import app.ui.TabPagerPresenter;

public class UserExtraModel extends TabPagerPresenter<ResultView, UserBean> {
    public UserExtraModel(Context context) {
        super(context);
    }
}
