/*
 * Drives a paged message list with an accept-invite action. Load-more asks netClient for the alarm
 * list of type "normal" at the current page, and onSuccess hands the returned rows and the
 * last-page flag to handleListData. Tapping a row child stores its position and opens a confirm
 * dialog. Confirming sends an accept-invite request for that row's id. start must run first,
 * because it creates the dialog and registers the load-more and click listeners.
 */
package app.message;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.bean.MsgBean;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.seek.adapter.MsgAdapter;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import shared.app.common.base.dialog.ConfirmDialog;
import app.photo.ToastUtils;
import app.rxbus.RxBusUtils;

import java.io.Serializable;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class MsgListModel extends BasePresenter<ResultView, MsgBean> {
    private ConfirmDialog dialog;
    /**
     * Row index from the latest tap; acceptInvite reads it, which ties the confirm action to that
     * row.
     */
    private int clickedPosition;

    public MsgListModel(Context context, MaterialSmoothRefreshLayout layout, RecyclerView recycler, BaseQuickAdapter adapter) {
        super(context, layout, recycler, adapter);
    }

    private void loadAlarmList() {
        netClient.getAlarmList(context, this, new Serializable[]{"normal", page});
    }

    private void showInviteDialog(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        dialog.showDialog("提示", "同意好友邀请将双方共享位置，您也可以随时解除关系！是否同意接受邀请？", "同意");
    }

    private void acceptInvite() {
        MsgBean.ListBean bean = ((MsgAdapter)adapter).getData().get(clickedPosition);
        OkGoUtils.getInstance().acceptInviteFriend(context, new NetSimpleCallBack<MsgBean>() {
            @Override
            public void onSuccess(MsgBean msgBean, String status, String msg) {
                ToastUtils.show(context,msg);
                RxBusUtils.post("rx_refresh_home");
                // State is set to 9 on the local bean and the adapter is redrawn, so the row
                // updates without reloading the list.
                bean.setState(9);
                adapter.notifyDataSetChanged();

            }
        },new Integer[]{bean.getId()});
    }

    @Override
    public void onSuccess(MsgBean m, String status, String msg) {
        super.onSuccess(m, status, msg);
        handleListData(m.getList(), m.getLastepage());
    }

    @Override
    public void start() {
        // Dialog and listeners are created here, so showInviteDialog must not run before
        // start.
        dialog = new ConfirmDialog(context);
        dialog.setOnConfirmListener(this::acceptInvite);
        setupLoadMore(this::loadAlarmList);
        adapter.setOnItemChildClickListener(this::showInviteDialog);
    }
}
