/*
 * Shows a pull-to-refresh list of positions. The activity owns the adapter and hands it, together
 * with the bound RecyclerView and refresh layout, to FenceMonitorModel. The presenter fills the
 * list once initView calls start.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.PositionSingleAdapter;

import lib.frame.app.core.navigation.ActivityUtils;
import app.reminder.FenceMonitorModel;

import java.util.ArrayList;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class PositionSingleListActivity extends BaseActivity<FenceMonitorModel> {
    /**
     * Created with the activity so that the same instance can be given to both the presenter and
     * the RecyclerView.
     */
    private PositionSingleAdapter adapter = new PositionSingleAdapter(new ArrayList<>());

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;

    @Override
    public FenceMonitorModel createPresenter() {
        // Passes the bound view fields as they are at this call, so it must run after binding has
        // set them.
        return new FenceMonitorModel(context, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public String getTitleText() {
        return "位置";
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_position_single_list;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // Tapping any row opens another instance of this same list screen; the clicked position is
        // not used.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Loading starts only after the layout manager and adapter are attached, so the first
        // results have a list to appear in.
        presenter.start();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ActivityUtils.startActivity(context, PositionSingleListActivity.class);
    }
}
