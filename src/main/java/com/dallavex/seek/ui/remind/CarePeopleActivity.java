/*
 * Lists the people the user cares about and handles actions on each row. HomePresenter loads rows
 * into the shared adapter. Tapping a row passes it to finishWithResult, while tapping its menu
 * control stores the row index and opens a settings dialog. Choice 1 there opens a remark dialog
 * prefilled with the row's name; any other choice opens a remove confirmation. Both follow-up
 * dialogs act on the stored index and change the row only when the server call succeeds.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.HomeAdapter;
import com.dallavex.seek.wicket.FriendSetDialog;

import com.dallavex.seek.ui.mine.HisLocationActivity;
import lib.frame.app.core.navigation.ActivityUtils;
import shared.app.common.base.dialog.ConfirmDialog;
import app.common.base.core.dialog.RemarkDialog;
import app.home.HomePresenter;

import java.util.ArrayList;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

/**
 * 我关心的人
 */
public class CarePeopleActivity extends BaseActivity<HomePresenter> {

    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * Shared with the RecyclerView and with the presenter built in createPresenter, so loaded rows
     * and clicked positions refer to the same list.
     */
    private HomeAdapter adapter = new HomeAdapter(new ArrayList<>());

    private ConfirmDialog confirmDialog;
    private RemarkDialog remarkDialog;
    private FriendSetDialog friendSetDialog;

    /**
     * Index of the row whose menu was opened last; set before friendSetDialog shows and read by
     * the remark and delete paths afterwards.
     */
    private int position;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(context, mRefreshLayout, mRecyclerView, adapter);
    }

    @Override
    public boolean hideTitleBar() {
        return false;
    }

    @Override
    public boolean showAddButton() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_care_people;
    }

    @Override
    public String getTitleText() {
        return "我关心的人";
    }

    @Override
    public void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        //删除好友的确认弹窗
        confirmDialog = new ConfirmDialog(context);
        confirmDialog.setOnConfirmListener(this::deleteFriend);

        //更新好友备注
        remarkDialog = new RemarkDialog(context);
        // The submitted text becomes the new remark for the row at position.
        remarkDialog.setOnSubmitListener(str -> updateNickname(str));

        //好友设置弹窗
        friendSetDialog = new FriendSetDialog(context);
        friendSetDialog.setOnActionListener(this::onFriendSetAction);

        //点击菜单按钮
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onFriendMenuClick(adapter, view, position);
        });

        //设置 Item 点击监听
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onHomeItemClick(adapter, view, position);
        });

        presenter.start();
    }


    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        ActivityUtils.startActivity(context, HisLocationActivity.class);
    }

    private void onHomeItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's bean is passed to ActivityUtils.finishWithResult.
        ActivityUtils.finishWithResult(context, this.adapter.getData().get(position));
    }


    private void onFriendMenuClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        // The index is stored as well as passed to the dialog, because the action callback only
        // receives the chosen type.
        friendSetDialog.show(position);
    }

    //删除好友
    private void deleteFriend() {
        // The row is removed only after the server confirms. Nothing here handles a failure, so in
        // that case the row stays. The row is taken now, as later menus or a refresh move position.
        HomeBean.ListBean row = adapter.getData().get(position);
        OkGoUtils.getInstance().deleteFriend(context, new NetSimpleCallBack<Void>() {
            @Override
            public void onSuccess(Void o, String tag, String msg) {
                adapter.remove(row);
            }
        }, row.getId());
    }

    private void updateNickname(String name) {
        // The new name goes into the row taken now only after the server accepts it.
        // notifyDataSetChanged then redraws the list.
        HomeBean.ListBean row = adapter.getData().get(position);
        OkGoUtils.getInstance().setMyheartUserNickname(context, new NetSimpleCallBack<Void>() {
            @Override
            public void onSuccess(Void o, String tag, String msg) {
                row.setName(name);
                adapter.notifyDataSetChanged();
            }
        }, name, row.getId());
    }

    private void onFriendSetAction(int type) {
        // Type 1 means edit the remark; every other value leads to removal.
        if (type == 1) {
            // The dialog opens with the row's current name, so the user edits rather than retypes
            // it.
            remarkDialog.show("请编辑备注", adapter.getData().get(position).getName());
        } else {
            confirmDialog.show("确认移除该好友？");
        }
    }
}
