package app.home;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import com.dallavex.frame.mylibrary.net.OkGoUtils;

import app.dialog.BasePresenter;
import app.dialog.ResultView;

public class AlarmListPresenter extends BasePresenter<ResultView, AkeyAlarmBean> {

    public AlarmListPresenter(Context context) {
        super(context);
    }

    /**
     * Each loadData requests the user's alarm list again, with this presenter as the callback.
     */
    @Override
    public void loadData() {
        OkGoUtils.getInstance().userAlarmList(context, this);
    }
}
