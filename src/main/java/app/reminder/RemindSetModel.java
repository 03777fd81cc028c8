/*
 * Loads a user's remind lists into a refreshable list. start registers a refresh callback that
 * requests them for userId, and onSuccess replaces the adapter rows with the result.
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

public class RemindSetModel extends BasePresenter<ResultView, List<RemindBean>> {
    /**
     * Read on every refresh rather than at start, so a caller can set or change it before the next
     * refresh.
     */
    public String userId;
    public RemindSetModel(Context context, MaterialSmoothRefreshLayout layout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, layout, recyclerView, adapter);
    }

    @Override
    public void start() {
        setupRefresh(new OnRefreshCallback() {
            @Override
            public void onRefresh() {
                netClient.getuserRemindList(context, RemindSetModel.this, new String[]{userId});
            }
        });
    }

    @Override
    public void onSuccess(List<RemindBean> m, String status, String msg) {
        super.onSuccess(m, status, msg);
        adapter.setNewData(m);
    }
}
