/*
 * Shows a refreshable list of position appointments and lets the user delete one or open the
 * screen that adds one. The presenter loads rows into the shared adapter, and onRequestSuccess
 * replaces the adapter's rows with the result. A "refresh_remind" event reloads the list. Deleting
 * takes two steps: a row's child click stores its index and copies that row's ids into the fence
 * model and pointId, then the confirm callback sends the delete request and drops the row at once.
 * On success the fence is deleted as well; on error the list is reloaded from the server.
 */
package com.dallavex.seek.ui.remind;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.PositionAppointBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.PositionSingleAdapter;

import lib.frame.app.core.navigation.ActivityUtils;
import app.rxbus.SuccessBean;
import app.photo.ToastUtils;
import shared.app.common.base.dialog.ConfirmDialog;
import app.reminder.PositionAppointListModel;
import app.reminder.FenceCreateModel;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class AddPositionActivity extends BaseActivity<PositionAppointListModel> {

    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    /**
     * The one adapter is handed both to the RecyclerView and to the presenter in createPresenter,
     * so the rows the presenter loads are the rows that position indexes.
     */
    private PositionSingleAdapter adapter = new PositionSingleAdapter(new ArrayList<>());

    private long pointId;

    /**
     * Index of the row whose delete was last asked for; deletePosition reads it only after the
     * dialog is confirmed.
     */
    private int position;

    private ConfirmDialog deleteDialog;
    private FenceCreateModel pointPresenter;

    @Override
    public PositionAppointListModel createPresenter() {
        return new PositionAppointListModel(context, mRefreshLayout, mRecyclerView, adapter);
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
        return R.layout.activity_add_position;
    }

    @Override
    public String getTitleText() {
        return "位置约定";
    }

    @Override
    public <T> void onRequestSuccess(T t, String tag, String msg) {
        super.onRequestSuccess(t, tag, msg);
        // Unchecked cast: every successful result, whatever its tag, is treated as a List of
        // PositionAppointBean.
        adapter.setNewData((List<PositionAppointBean>) t);
    }

    @Override
    public void onEvent(SuccessBean bean) {
        super.onEvent(bean);
        if (bean.getCommand().equals("refresh_remind")) {
            // Reloads the whole list; other commands are passed to super and otherwise ignored
            // here.
            presenter.start();
        }
    }

    @Override
    public void initView() {

        pointPresenter = new FenceCreateModel(context);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);

        // Any child-view click on a row is taken as a delete request for that row; the lambda's
        // adapter parameter shadows the field, which onDeleteItemClick reaches through
        // this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            onDeleteItemClick(adapter, view, position);
        });

        deleteDialog = new ConfirmDialog(context);
        deleteDialog.setOnConfirmListener(this::deletePosition);

        presenter.start();
    }


    @OnClick(R.id.btn_add)
    public void onViewClicked() {
        ActivityUtils.startActivity(context, LocationAgreedActivity.class);
    }

    private void onDeleteItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.position = position;
        // The fence model's careUser and serviceId and pointId are filled before the dialog opens,
        // because the success path in deletePosition runs after the row has already been removed
        // and cannot read it any more. parseLong throws NumberFormatException if a stored id is
        // not numeric.
        pointPresenter.careUser = this.adapter.getData().get(this.position).getUtel();
        pointPresenter.serviceId = Long.parseLong(this.adapter.getData().get(this.position).getBaidu_sid());
        pointId = Long.parseLong(this.adapter.getData().get(this.position).getPointid());
        deleteDialog.show("确认删除该条好友位置提醒服务么？");
    }

    //删除位置约定
    private void deletePosition() {
        // The row id in the last argument is read before the request is sent and before
        // adapter.remove below runs, so removing the row does not change which id goes out.
        OkGoUtils.getInstance().delPointAppointment(context, new NetSimpleCallBack<Void>() {
            @Override
            public void onSuccess(Void o, String tag, String msg) {
                // pointId was taken from the row when its delete was requested.
                pointPresenter.deleteFence(pointId);
            }

            @Override
            public void onError(String tag, String msg) {
                super.onError(tag, msg);
                ToastUtils.show(context, msg);
                // The reload replaces the adapter's rows with the server's list, which brings back
                // the row removed below.
                presenter.start();
            }
        }, adapter.getData().get(position).getId());

        // The row leaves the list as soon as the request is sent, without waiting for the reply.
        adapter.remove(position);
    }

}
