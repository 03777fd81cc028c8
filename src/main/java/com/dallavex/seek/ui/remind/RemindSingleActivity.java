/*
 * Shows the reminders of one reminder group, which arrives as a TwoTipsBean under the "obj" extra.
 * The user can delete single reminders or the whole group, or open RemindSingleSetActivity to add
 * one. getTitleText reads the group and stores its id in presenter.userId. initView then wires the
 * adapter and two confirmation dialogs and starts RemindSetModel loading. Each delete goes through
 * a ConfirmDialog whose confirm callback sends the OkGoUtils request, and a "refresh_remind" bus
 * event reloads the list.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.RemindBean;
import com.dallavex.frame.mylibrary.bean.TwoTipsBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.RemindSingleAdapter;

import shared.app.common.base.dialog.ConfirmDialog;
import app.rxbus.SuccessBean;
import lib.frame.app.core.navigation.ActivityUtils;
import app.photo.ToastUtils;
import app.reminder.RemindSetModel;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class RemindSingleActivity extends BaseActivity<RemindSetModel> {

    private RemindSingleAdapter adapter = new RemindSingleAdapter(new ArrayList<>());

    /**
     * categoryDialog confirms deleting the whole group; itemDialog confirms deleting a single row.
     */
    private ConfirmDialog categoryDialog;
    private ConfirmDialog itemDialog;
    /**
     * Row chosen for deletion. onItemChildClick writes it, and deleteRemindItem reads it later
     * when the dialog is confirmed.
     */
    private int selectedPosition;

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;

    @Override
    public RemindSetModel createPresenter() {
        return new RemindSetModel(context, mRefreshLayout, mRecyclerView, adapter);
    }

    /**
     * Set in getTitleText. initView and the add button read it, so they rely on the title having
     * been built first; otherwise they see null.
     */
    private TwoTipsBean remindGroup;

    @Override
    public String getTitleText() {
        // Requires extras holding a TwoTipsBean under "obj"; without them, this line throws.
        remindGroup = (TwoTipsBean) getIntent().getExtras().getSerializable("obj");
        presenter.userId = remindGroup.getId();
        // The right-hand title text is the delete-group action handled in onViewClicked.
        return titleWithRightText(remindGroup.getName(), "删除分类");
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public boolean useEventBus() {
        // Enabled so that onEvent receives the "refresh_remind" command.
        return true;
    }

    @Override
    public void onEvent(SuccessBean event) {
        super.onEvent(event);
        // Other commands are ignored; this one re-runs the full load through the presenter.
        if (event.getCommand().equals("refresh_remind")) {
            presenter.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_remind_single;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));

        mRecyclerView.setAdapter(adapter);
        // The group's icon URL is given to the adapter for the rows.
        adapter.setIconUrl(remindGroup.getIcon());

        categoryDialog = new ConfirmDialog(context);
        categoryDialog.setOnConfirmListener(() -> deleteRemind());
        itemDialog = new ConfirmDialog(context);
        itemDialog.setOnConfirmListener(() -> deleteRemindItem());
        // A click on any child view of a row is treated as a delete request for that row.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        presenter.start();
    }

    @Override
    @OnClick(R.id.btn)
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            // This case is not listed in @OnClick. It opens the confirmation, and deleteRemind
            // runs only if the user confirms.
            case R.id.tv_title_right:
                categoryDialog.show("确认删除该分类么？");
                break;
            case R.id.btn:
                // The group bean is passed along as data to the set screen.
                ActivityUtils.startActivityWithData(context, RemindSingleSetActivity.class, remindGroup);
                break;
        }
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        itemDialog.show("确认删除该条提醒么？");

    }

    private void onAddRemindClick(View view) {
        ActivityUtils.startActivity(context, RemindSingleSetActivity.class);
    }

    public View createFooterView() {
        // Inflated against the RecyclerView's parent to get layout params, but not attached by
        // this call.
        View footerView = getLayoutInflater().inflate(R.layout.footer_remind_single, (ViewGroup) mRecyclerView.getParent(), false);
        MyButton btn = footerView.findViewById(R.id.btn);
        btn.setOnClickListener(v -> onAddRemindClick(v));
        return footerView;
    }

    //==========================service

    private void deleteRemind() {
        // Deletes the group identified by presenter.userId. On success, it shows the server
        // message and closes this screen.
        OkGoUtils.getInstance().deluserRemind(context, new NetSimpleCallBack<List<RemindBean>>() {
            @Override
            public void onSuccess(List<RemindBean> resultJson, String code, String message) {
                ToastUtils.show(context, message);
                finish();
            }
        }, presenter.userId);
    }

    private void deleteRemindItem() {
        // The row is removed from the adapter right after the request is sent, without waiting for
        // the reply. onError shows the message and reloads the list, which brings back a row the
        // server did not delete. onSuccess is left empty because the row is already gone.
        OkGoUtils.getInstance().delUserremindlist(context, new NetSimpleCallBack<Void>() {
            @Override
            public void onError(String code, String message) {
                super.onError(code, message);
                ToastUtils.show(context, message);
                presenter.start();
            }

            @Override
            public void onSuccess(Void resultJson, String code, String message) {

            }
        }, adapter.getData().get(selectedPosition).getId());
        adapter.remove(selectedPosition);
    }
}
