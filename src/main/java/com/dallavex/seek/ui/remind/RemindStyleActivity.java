/*
 * Shows reminder icons in a four-column grid loaded by RemindIconModel, which receives the refresh
 * layout, recycler view and adapter so it can fill the list and handle refreshing. Tapping an icon
 * returns that list item as the activity result and closes the screen.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.RemindStyleAdapter;

import app.reminder.RemindIconModel;
import lib.frame.app.core.navigation.ActivityUtils;

import java.util.ArrayList;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class RemindStyleActivity extends BaseActivity<RemindIconModel> {

    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    /**
     * Created with an empty list and shared with the model; the model fills it, and clicks read
     * from it.
     */
    private RemindStyleAdapter adapter = new RemindStyleAdapter(new ArrayList<>());

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((clickedAdapter, view, position) -> onIconClick(clickedAdapter, view, position));
        // Loading starts after the adapter and click listener are attached, so loaded items
        // respond to taps at once.
        mModel.start();
    }

    private void onIconClick(BaseQuickAdapter clickedAdapter, View view, int position){
        // Reads the item from the field adapter, not from clickedAdapter.
        ActivityUtils.finishWithResult(mContext, adapter.getData().get(position));
    }

    @Override
    public RemindIconModel createModel() {
        return new RemindIconModel(mContext, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_style;
    }

    @Override
    public String getTitleText() {
        return "提醒图标";
    }
}
