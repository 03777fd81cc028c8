/*
 * Loads the current user's reminder list: each loadData sends getMyuserremind, and the result
 * comes back to this presenter as a list of TwoTipsBean.
 */
package app.home;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.TwoTipsBean;

import app.dialog.BasePresenter;
import app.dialog.ResultView;

import java.util.List;

public class RemindListPresenter extends BasePresenter<ResultView, List<TwoTipsBean>> {

    public RemindListPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadData() {
        netClient.getMyuserremind(context, this);
    }
}
