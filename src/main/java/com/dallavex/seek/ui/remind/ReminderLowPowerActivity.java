/*
 * Lists low-battery reminders set up for friends and lets the user add or delete them.
 * PowerReminderModel loads the list into the shared adapter on start, and again whenever a
 * "refresh_remind" event arrives. Tapping a child view in a row stores its position and opens a
 * confirmation dialog; confirming sends a delete request for that item's id through OkGoUtils and
 * then drops the row locally. The add button opens ReminderPowerAddActivity.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.PowerReminderAdapter;

import shared.app.common.base.dialog.ConfirmDialog;
import app.photo.ToastUtils;
import app.reminder.PowerReminderModel;
import app.rxbus.SuccessBean;
import lib.frame.app.core.navigation.ActivityUtils;

import java.util.ArrayList;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class ReminderLowPowerActivity extends BaseActivity<PowerReminderModel> {


    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    private PowerReminderAdapter adapter = new PowerReminderAdapter(new ArrayList<>());
    private ConfirmDialog confirmDialog;
    /**
     * Position of the row awaiting confirmation; set by onChildClick and read by deletePowerAlarm,
     * so the row deleted is the one tapped last.
     */
    private int selectedPosition;

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener((clickedAdapter, view, position) -> onChildClick(clickedAdapter, view, position));
        confirmDialog = new ConfirmDialog(mContext);
        // The dialog is created once here and reused for each delete; its confirm callback runs
        // deletePowerAlarm.
        confirmDialog.setOnConfirmListener(() -> deletePowerAlarm());
        mModel.start();
    }

    private void onChildClick(BaseQuickAdapter clickedAdapter, View view, int position){
        selectedPosition = position;
        confirmDialog.show("确认删除该条好友低电量提醒服务么？");
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        ActivityUtils.startActivity(mContext, ReminderPowerAddActivity.class);
    }

    @Override
    public void onEvent(SuccessBean bean) {
        super.onEvent(bean);
        // Other events go only to the base class; this one triggers a full reload.
        if (bean.getCommand().equals("refresh_remind")) {
            mModel.start();
        }
    }

    // the item is removed at once; a failed request reloads the list
    private void deletePowerAlarm() {
        OkGoUtils.getInstance().delPowerAlarm(mContext, new NetSimpleCallBack<Void>() {
            @Override
            public void onSuccess(Void data, String command, String message) {

            }

            @Override
            public void onError(String command, String message) {
                super.onError(command, message);
                ToastUtils.show(ReminderLowPowerActivity.this.mContext, message);
                mModel.start();
            }
        }, new String[]{adapter.getData().get(selectedPosition).getId()});
        adapter.remove(selectedPosition);
    }

    @Override
    public PowerReminderModel createModel() {
        return new PowerReminderModel(mContext, mRefreshLayout, mRecyclerView, adapter);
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
        return R.layout.activity_reminder_low_power;
    }

    @Override
    public String getTitleText() {
        return "低电量提醒";
    }
}
