package app.reminder;

import android.content.Context;
import android.text.TextUtils;

import com.dallavex.seek.ui.remind.ReminderPowerAddActivity;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.photo.ToastUtils;
import app.rxbus.RxBusUtils;

import com.dallavex.frame.mylibrary.manager.ActivityManager;

public class ReminderPowerAddModel extends BasePresenter<ResultView, Void> {
    public ReminderPowerAddModel(Context context) {
        super(context);
    }

    /**
     * power is the picked level text, for example "20%"; the server keeps it between 10% and 50%.
     */
    public void addPowerRemind(String heartUid, String power) {
        if (TextUtils.isEmpty(heartUid)) {
            ToastUtils.show(context, "请选择关心的人");
            return;
        }
        if (TextUtils.isEmpty(power)) {
            ToastUtils.show(context, "请选择电量");
            return;
        }
        netClient.addPowerAlarm(context, this, new String[]{heartUid, power});
    }

    @Override
    public void onSuccess(Void m, String status, String msg) {
        super.onSuccess(m, status, msg);
        // The low-battery list reloads on "refresh_remind"; the add screen closes.
        RxBusUtils.post("refresh_remind");
        ToastUtils.show(context, msg);
        ActivityManager.getInstance().finishActivity(ReminderPowerAddActivity.class);
    }
}
