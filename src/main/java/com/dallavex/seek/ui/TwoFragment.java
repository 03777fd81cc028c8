/*
 * Shows the user's reminders as a four-column grid filled by RemindListPresenter each time the
 * fragment becomes visible. The adapter is built in the constructor with an empty list and
 * attached in initData, and each successful load replaces its whole data set. A footer tile in the
 * grid opens AddRemindActivity, and tapping an item passes that item to RemindSingleActivity.
 * Three buttons open the address, agreed-position and low-power reminder screens.
 */
package com.dallavex.seek.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.TwoTipsAdapter;
import com.dallavex.seek.ui.remind.AddPositionActivity;
import com.dallavex.seek.ui.remind.AddRemindActivity;
import com.dallavex.seek.ui.remind.RemindSingleActivity;
import com.dallavex.seek.ui.remind.ReminderLowPowerActivity;
import com.dallavex.seek.ui.track.MyAddressActivity;

import lib.frame.app.core.navigation.ActivityUtils;
import app.home.RemindListPresenter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("SetTextI18n")
public class TwoFragment extends BaseFragment<RemindListPresenter> {
    @BindView(R.id.rv_tips)
    public RecyclerView rvTips;
    /**
     * Built in the constructor with an empty list so initData can attach it before any data
     * arrives.
     */
    private TwoTipsAdapter tipsAdapter;

    public TwoFragment() {
        tipsAdapter = new TwoTipsAdapter(new ArrayList<>());
    }

    @OnClick({R.id.btn_my_address, R.id.btn_address_yueding, R.id.btn_didianliang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_my_address:
                ActivityUtils.startActivity(context, MyAddressActivity.class);
                break;
            case R.id.btn_address_yueding:
                ActivityUtils.startActivity(context, AddPositionActivity.class);
                break;
            case R.id.btn_didianliang:
                ActivityUtils.startActivity(context, ReminderLowPowerActivity.class);
                break;
        }
    }

    @Override
    public <T> void onRequestSuccess(T result, String message, String code) {
        super.onRequestSuccess(result, message, code);
        tipsAdapter.setNewData((List) result);
    }

    /**
     * Inflates using rvTips's parent only to resolve layout params; attachToRoot is false, so the
     * adapter adds the view itself. This needs rvTips already bound.
     */
    public View getFooterView() {
        View footerView = getLayoutInflater().inflate(R.layout.footer_twotips, (ViewGroup) rvTips.getParent(), false);
        footerView.setOnClickListener(this::openAddRemind);
        return footerView;
    }

    private void openAddRemind(View view) {
        ActivityUtils.startActivity(context, AddRemindActivity.class);
    }

    @Override
    public void onVisible() {
        presenter.loadData();
    }

    @Override
    public void initData() {
        rvTips.setLayoutManager(new GridLayoutManager(context, 4));
        rvTips.setAdapter(tipsAdapter);
        tipsAdapter.addFooterView(getFooterView());
        tipsAdapter.setFooterViewAsFlow(true);
        tipsAdapter.setOnItemClickListener(this::openRemindSingle);
    }

    /**
     * position indexes the adapter's data list; the footer has its own listener, so its clicks
     * never reach here.
     */
    private void openRemindSingle(BaseQuickAdapter adapter, View view, int position) {
        ActivityUtils.startActivityWithData(context, RemindSingleActivity.class, tipsAdapter.getData().get(position));
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_two;
    }

    @Override
    public RemindListPresenter getPresenter() {
        return new RemindListPresenter(context);
    }

    @Override
    public boolean needsErrorLayout() {
        return false;
    }
}
