/*
 * Lists reminders in a pull-to-refresh RecyclerView. The activity creates the adapter and passes
 * it, with the bound views, to RemindListModel. Loading starts once initView has set up the list.
 */
package com.dallavex.seek.ui.remind;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.RemindSingleAdapter;

import app.reminder.RemindListModel;

import java.util.ArrayList;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class RemindSingleListActivity extends BaseActivity<RemindListModel> {
    /**
     * A single adapter shared by the RecyclerView and the presenter, so data the presenter adds
     * appears in the list directly.
     */
    private RemindSingleAdapter adapter = new RemindSingleAdapter(new ArrayList<>());

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;

    @Override
    public RemindListModel createPresenter() {
        // Reads the bound view fields at this point, so binding must have filled them first.
        return new RemindListModel(context, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public String getTitleText() {
        return "xxx";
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
        return R.layout.activity_remind_single_list;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
        // Started after the adapter is attached, so loaded items have a list to appear in.
        presenter.start();
    }

}
