/*
 * start sends a request to delete the current account. On success the server message is toasted,
 * stored preferences are cleared, every activity tracked by ActivityManager is finished, and then
 * the host activity is finished.
 */
package app.profile;

import android.app.Activity;
import android.content.Context;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.photo.ToastUtils;

import lib.frame.app.core.prefs.PrefUtils;
import com.dallavex.frame.mylibrary.manager.ActivityManager;

public class DeleteAccountModel extends BasePresenter<ResultView, Void> {
    public DeleteAccountModel(Context context) {
        super(context);
    }

    /**
     * The start hook sends the request that deletes the current account.
     */
    @Override
    public void start() {//删除账号
        netClient.deleteMyself(context, this);
    }

    @Override
    public void onSuccess(Void m, String status, String msg) {
        super.onSuccess(m, status, msg);
        ToastUtils.show(context, msg);
        PrefUtils.clear();
        // The context must be an Activity, since it is cast and finished after the others.
        ActivityManager.getInstance().finishAll();
        ((Activity)context).finish();
    }
}
