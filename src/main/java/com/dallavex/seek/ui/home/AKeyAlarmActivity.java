/*
 * Shows the user's alarm contacts in a list, lets a member add a contact through a popup, delete
 * one after a confirmation dialog, or send an alarm. `initView` wires the adapter, popup and
 * dialog, then asks the presenter to load data. Loaded data comes back through `onRequestSuccess`,
 * which replaces the adapter's rows with the bean's list. After an add succeeds the list reloads.
 * A delete removes the row at once and reloads only if the server reports an error.
 * `selectedPosition` is the state passed from a row's child click to the confirm callback.
 */
package com.dallavex.seek.ui.home;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.AkeyAlarmBean;
import androidx.recyclerview.widget.DividerItemDecoration;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.ContactsAdapter;

import app.photo.AppUtils;
import app.photo.ToastUtils;
import shared.app.common.base.dialog.ConfirmDialog;
import app.home.AlarmListPresenter;
import app.popup.ContactPopup;

import java.io.Serializable;
import java.util.ArrayList;

public class AKeyAlarmActivity extends BaseActivity<AlarmListPresenter> {

    @BindView(R.id.rv_name)
    public RecyclerView rv_name;
    /**
     * Starts empty, so the empty view shows until the first load replaces the data in
     * `onRequestSuccess`.
     */
    private ContactsAdapter contactsAdapter = new ContactsAdapter(new ArrayList<>());
    private ContactPopup contactsDialog;
    private ConfirmDialog confirmDialog;
    /**
     * Written by `onContactChildClick` and read by `deleteAlarmUser` when the dialog is confirmed,
     * so it must still index the row the user tapped.
     */
    private int selectedPosition;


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
        return R.layout.activity_a_key_alarm;
    }

    @Override
    public String getTitleText() {
        return "一键报警";
    }


    /**
     * The parent is passed only for layout params, with attachToRoot false, because the adapter
     * places the empty view itself. It reads `rv_name`, so it works only after view binding.
     */
    private View createEmptyView() {
        return getLayoutInflater().inflate(
                R.layout.empty_no_contacts, (ViewGroup) rv_name.getParent(), false);
    }

    @Override
    public AlarmListPresenter createPresenter() {
        return new AlarmListPresenter(mContext);
    }

    @Override
    public void initView() {
        rv_name.setLayoutManager(new LinearLayoutManager(mContext));
        rv_name.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rv_name.setAdapter(contactsAdapter);
        // Shown whenever the adapter has no rows, for example before the first load returns or
        // after the last contact is deleted.
        contactsAdapter.setEmptyView(createEmptyView());
        contactsDialog = new ContactPopup(mContext);
        contactsDialog.setListener((phone, type) -> {
            addAlarmUser(phone, type);
        });
        confirmDialog = new ConfirmDialog(mContext);
        confirmDialog.setOnConfirmListener(() -> {
            deleteAlarmUser();
        });
        contactsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            onContactChildClick(adapter, view, position);
        });
        // Runs last, so results land in an adapter that is already attached and has its empty
        // view.
        mPresenter.loadData();
    }

    @Override
    @OnClick({R.id.btn_contacts, R.id.btn_alarm})//需要监听的点击事件
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_contacts:
                // Both buttons do nothing unless `AppUtils.checkMembership` returns true.
                if (AppUtils.checkMembership(mContext))
                    contactsDialog.show();
                break;
            case R.id.btn_alarm:
                if (AppUtils.checkMembership(mContext)) {

                    OkGoUtils.getInstance().sendAlarm(mContext, new NetSimpleCallBack<Void>() {

                        @Override
                        public void onSuccess(Void commonBean, String msg, String data) {
                            // The toast shows the response's data string, not msg.
                            ToastUtils.show(mContext, data);
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends phone then `isEmergent` as the request's Serializable parameters, in that order. On
     * success it reloads the list so the new contact appears.
     */
    private void addAlarmUser(String phone, final int isEmergent) {
        OkGoUtils.getInstance().addAlarmUser(mContext, new NetSimpleCallBack<Void>() {

            @Override
            public void onSuccess(Void commonBean, String msg, String data) {
                ToastUtils.show(mContext, data);
                mPresenter.loadData();
            }
        }, new Serializable[]{phone, isEmergent});
    }


    /**
     * The row is removed before the server answers. `onError` reloads the list from the server so
     * it matches again, and `onSuccess` is empty because the local removal already stands.
     */
    private void deleteAlarmUser() {
        OkGoUtils.getInstance().delAlarmUser(mContext, new NetSimpleCallBack<Void>() {

            @Override
            public void onError(String code, String msg) {
                super.onError(code, msg);
                mPresenter.loadData();
            }

            @Override
            public void onSuccess(Void commonBean, String msg, String data) {
            }
        }, new Integer[]{contactsAdapter.getData().get(selectedPosition).getId()});
        // The id above is read before this remove, because removing shifts later rows down one
        // index.
        contactsAdapter.remove(selectedPosition);
    }


    @Override
    public <T> void onRequestSuccess(T t, String msg, String data) {
        super.onRequestSuccess(t, msg, data);
        contactsAdapter.setNewData(((AkeyAlarmBean) t).getList());
    }

    /**
     * Only records the row and asks for confirmation. The delete itself runs from the confirm
     * listener set in `initView`.
     */
    private void onContactChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        confirmDialog.show("确认删除该联系人？");
    }
}
