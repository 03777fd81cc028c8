/*
 * Validates a new remind's name, then its icon path, and toasts a prompt and returns on the first
 * one that is null or empty. Only when both are present is the add request sent, with this
 * presenter as callback. On success the base handling runs and AddRemindActivity is finished
 * through ActivityManager.
 */
package app.reminder;

import android.content.Context;
import android.text.TextUtils;

import com.dallavex.seek.ui.remind.AddRemindActivity;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.photo.ToastUtils;

import com.dallavex.frame.mylibrary.manager.ActivityManager;

public class AddRemindModel extends BasePresenter<ResultView, Void> {
    public AddRemindModel(Context context) {
        super(context);
    }

    public void addRemind(String name,String iconPath){
        if (TextUtils.isEmpty(name)) {
            ToastUtils.show(context, "请输入提醒名称");
            return;
        }
        if (TextUtils.isEmpty(iconPath)) {
            ToastUtils.show(context, "请选择提醒图标");
            return;
        }
        netClient.adduserRemind(context,this,new String[]{name,iconPath});
    }

    @Override
    public void onSuccess(Void m, String status, String msg) {
        super.onSuccess(m, status, msg);
        ActivityManager.getInstance().finishActivity(AddRemindActivity.class);
    }
}
