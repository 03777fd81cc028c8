/*
 * Requests a user's remind lists on each refresh, sending userId as the only parameter. start must
 * run to register the refresh callback, and the result is handled by the inherited onSuccess.
 */
package app.reminder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.RemindBean;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.refresh.OnRefreshCallback;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class RemindListModel extends BasePresenter<ResultView, List<RemindBean>> {
    /**
     * Sent as the single element of the request's parameter array on every refresh.
     */
    private String userId;
    public RemindListModel(Context context, MaterialSmoothRefreshLayout layout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, layout, recyclerView, adapter);
    }

    @Override
    public void start() {
        setupRefresh(new OnRefreshCallback() {
            @Override
            public void onRefresh() {
                netClient.getuserRemindList(context, RemindListModel.this, new String[]{userId});
            }
        });
    }
}
