/*
 * Loads remind icons into a refreshable list. start registers a refresh callback that requests the
 * icon list, and onSuccess replaces the adapter's rows with the returned list after the base
 * handling.
 */
package app.reminder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.RemindLogoBean;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.refresh.OnRefreshCallback;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class RemindIconModel extends BasePresenter<ResultView, List<RemindLogoBean>> {
    public RemindIconModel(Context context, MaterialSmoothRefreshLayout layout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, layout, recyclerView, adapter);
    }

    @Override
    public void start() {
        setupRefresh(new OnRefreshCallback() {
            @Override
            public void onRefresh() {
                netClient.userRemindicon(context, RemindIconModel.this);
            }
        });
    }

    @Override
    public void onSuccess(List<RemindLogoBean> m, String status, String msg) {
        super.onSuccess(m, status, msg);
        // setNewData swaps the rows, so each refresh shows only the latest response instead of
        // appending to it.
        adapter.setNewData(m);
    }
}
