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

/**
 * Low-battery reminder list that is fetched again in full on every pull-to-refresh.
 */
public class PowerReminderModel extends BasePresenter<ResultView, List<PositionAppointBean>> {
    public PowerReminderModel(Context context, MaterialSmoothRefreshLayout layout, RecyclerView recyclerView, BaseQuickAdapter adapter) {
        super(context, layout, recyclerView, adapter);
    }

    @Override
    public void start() {
        setupRefresh(new OnRefreshCallback() {
            @Override
            public void onRefresh() {
                netClient.getPowerAlarmList(context, PowerReminderModel.this);
            }
        });
    }
}
