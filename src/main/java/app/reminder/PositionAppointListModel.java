/*
 * Loads the position appointment list into a refreshable list. start registers a refresh callback
 * that sends the whole-list request with this presenter as receiver, and the result is handled by
 * the inherited onSuccess.
 */
package app.reminder;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.refresh.OnRefreshCallback;

import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class PositionAppointListModel extends BasePresenter<ResultView, List<PositionAppointBean>> {
    public PositionAppointListModel(Context context, MaterialSmoothRefreshLayout layout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, layout, recyclerView, adapter);
    }

    @Override
    public void start() {
        setupRefresh(new OnRefreshCallback() {
            @Override
            public void onRefresh() {
                // No page or filter arguments are sent, so each refresh asks for the full list.
                netClient.getPointappointmentlist(context,PositionAppointListModel.this);
            }
        });
    }
}
