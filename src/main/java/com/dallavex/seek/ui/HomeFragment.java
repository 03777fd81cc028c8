/*
 * Runs the home screen: a list of followed users under a header with the last known location time
 * and address, plus title-bar buttons that open other screens. A response named "index/index"
 * reaching onRequestSuccess updates the message icon and avatar, stores user fields, and sets the
 * static share and link URLs. onResume posts a signed "index/getMyheartUser" request for page 1,
 * and its result decides whether the refresh layout is shown. Row actions share selectedPosition:
 * a child click stores it and opens the friend settings dialog, whose action opens the remark or
 * delete dialog, and those dialogs' callbacks act on the row at that position.
 */
package com.dallavex.seek.ui;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.bean.HomeBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.NetWorkDataProcessingCallBack;
import com.dallavex.frame.mylibrary.net.OkGoBuilder;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.HomeAdapter;
import com.dallavex.seek.adapter.HomeProAdapter;
import com.dallavex.seek.ui.home.AKeyAlarmActivity;
import com.dallavex.seek.ui.mine.HisLocationActivity;
import com.dallavex.seek.ui.msg.MsgActivity;
import com.dallavex.seek.ui.track.TrackActivity;
import com.dallavex.seek.wicket.FriendSetDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dialog.Constants;
import lib.frame.app.core.prefs.PrefUtils;
import lib.frame.app.core.navigation.ActivityUtils;
import app.rxbus.SuccessBean;
import app.photo.Logger;
import com.dallavex.frame.mylibrary.util.SignUtils;
import app.photo.PrefsHelper;
import app.photo.ToastUtils;
import app.photo.LocationUtils;
import app.photo.ImageLoader;
import lib.app.frame.common.params.sort.ParamComparator;
import app.common.base.core.dialog.RemarkDialog;
import shared.app.common.base.dialog.ConfirmDialog;
import app.home.HomePresenter;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;

public class HomeFragment extends BaseFragment<HomePresenter> {
    private HomeProAdapter proAdapter;
    private CircleImageView mineAvatar;
    public TextView tvTime;
    public TextView tvAddress;
    @BindView(R.id.img_msg)
    public MyImageView img_msg;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.mRefreshLayout)
    public MaterialSmoothRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.yv_hp)
    public CircleImageView yvHp;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_nmame)
    public TextView tvNmame;
    @BindView(R.id.tv_loa)
    public TextView tvLoa;
    @BindView(R.id.tv_date)
    public TextView tv_date;
    private HomeAdapter homeAdapter = new HomeAdapter(new ArrayList<>());
    /**
     * Rows from the last getMyheartUser success, cleared and refilled each time; it is a separate
     * list from the adapter's data and is exposed through getHeartList.
     */
    private ArrayList<HomeBean.ListBean> heartList = new ArrayList<>();
    @BindView(R.id.titelclick)
    public RelativeLayout titelclick;
    private ConfirmDialog deleteDialog;
    private RemarkDialog remarkDialog;
    private FriendSetDialog friendSetDialog;
    private static final int CLICK_INTERVAL_MS = 2000; // 点击间隔时间（毫秒）
    /**
     * Static, so every instance of this fragment shares one timestamp for isDoubleClick.
     */
    private static long lastClickTime = 0; // 上一次点击的时间
    @Override
    public <T> void onRequestSuccess(T entitys, String name, String msg) {
        super.onRequestSuccess(entitys, name, msg);
        // The name tells which request produced entitys; for any other name only the base class
        // handles it.
        if ("index/index".equals(name)) {
            HomeBean data = (HomeBean) entitys;
            // An alarm count above zero shows the "on" notice icon; zero or a negative count shows
            // the plain one.
            if(data.getAlarm()>0){
                img_msg.setImageResource(R.mipmap.ic_nav_notice_on);
            }else{
                img_msg.setImageResource(R.mipmap.icon_main11);
            }
            ImageLoader.loadAvatarUrl(context ,yvHp ,data.getUserinfo().getHeadpic());
            PrefsHelper.getInstance().put("level" ,data.getUserinfo().getLevel());
            PrefsHelper.getInstance().put("exptime" ,data.getUserinfo().getExptime());
            PrefsHelper.getInstance().put("headpic" ,data.getUserinfo().getHeadpic());
            // These static fields are read elsewhere; btn_add checks URL_SHARE_LINK_DOWN, so until
            // this response arrives that button only shows a toast.
            HttpCode.URL_SHARE_LINK_DOWN = data.getShare().getUrl();
            Constants.SHARE_TITLE = data.getShare().getTitle();
            Constants.SHARE_DESCRIPTION = data.getShare().getContent();


            HttpCode.URL_FAQ = data.getLink().getFaq();
            HttpCode.URL_AGREEMENT = data.getLink().getAgreement();
            HttpCode.URL_PRIVACY = data.getLink().getPrivacy();
        }
    }

    @Override
    public void onLoginEvent(SuccessBean event) {
        super.onLoginEvent(event);
        if (event.getCommand().equals("rx_service_location_success")) {
            // tvTime and tvAddress exist only after getHeaderView has inflated the header.
            tvTime.setText(LocationUtils.getLocationTime());
            tvAddress.setText(LocationUtils.getAddress());
        }else if(event.getCommand().equals("rx_login_exaption")||event.getCommand().equals("rx_refresh_home")){
         presenter.start();
        }
    }

    public View getHeaderView() {
        // The list's parent supplies layout params, but attachToRoot is false, so the view is not
        // added here; the adapter adds it as a header.
        View headerView = getLayoutInflater().inflate(R.layout.header_home, (ViewGroup) mRecyclerView.getParent(), false);
        mineAvatar = headerView.findViewById(R.id.img_mine);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvAddress = headerView.findViewById(R.id.tv_address);
        // Initial texts come from LocationUtils; later updates arrive through the location event
        // in onLoginEvent.
        tvTime.setText(LocationUtils.getLocationTime());
        tvAddress.setText(LocationUtils.getAddress());
        headerView.findViewById(R.id.btn_my_location).setOnClickListener(v -> openTrackPage(v));
        return headerView;
    }

    @Override
    public void onVisible() {
        // Reloads the index data each time the fragment becomes visible.
        presenter.refreshIndex();
    }

    @Override
    public void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(homeAdapter);
        // The header must be built here, because onLoginEvent writes to the tvTime and tvAddress
        // fields that getHeaderView sets.
        homeAdapter.addHeaderView(getHeaderView());
        deleteDialog = new ConfirmDialog(context);
        // The dialogs form a chain: the friend settings dialog's action opens the remark or delete
        // dialog, whose callbacks rename or remove the selected row.
        deleteDialog.setOnConfirmListener(this::deleteFriend);
        remarkDialog = new RemarkDialog(context);
        remarkDialog.setOnSubmitListener(this::updateNickname);
        friendSetDialog = new FriendSetDialog(context);
        friendSetDialog.setOnActionListener(this::showActionDialog);
        homeAdapter.setOnItemChildClickListener((adapter, view, position) -> onChildItemClick(adapter, view, position));
        homeAdapter.setOnItemClickListener((adapter, view, position) -> onItemClickOpenTrack(adapter, view, position));
        // With the empty view off, an empty list shows only the header.
        homeAdapter.setUseEmpty(false);
        presenter.start();
        tv_date.setText(LocationUtils.getLocationTime());
        tvLoa.setText(LocationUtils.getAddress());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both hiding and showing call isDoubleClick, so a change within 2000 ms of the previous
        // one is skipped: hide at t=0 starts the presenter, and show at t=1500 gives a difference
        // of 1500, which is at most 2000, so nothing runs.
        if (!isDoubleClick()) {
            presenter.start();
            new HomePresenter(context, mRefreshLayout, mRecyclerView, homeAdapter);

        }
    }
    /**
     * Every call stores the current time, so each call starts a new window. On the first call
     * lastClickTime is 0, so the difference is large and the result is false; a difference of
     * exactly 2000 ms counts as a double click.
     */
    public static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeDiff = currentTime - lastClickTime;
        lastClickTime = currentTime;
        return timeDiff <= CLICK_INTERVAL_MS;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The top-bar location texts are refreshed on every resume, apart from the header texts.
        tv_date.setText(LocationUtils.getLocationTime());
        tvLoa.setText(LocationUtils.getAddress());
        OkGoBuilder.getInstance()
                .Builder(context)
                .url("index/getMyheartUser")
                .method(2)
                .show(false)
                .params(buildSignedParams(context, new String[]{"page"}, 1))
                .cls(HomeBean.class)
                .callback(new NetWorkDataProcessingCallBack<HomeBean>() {
                    @Override
                    public void onSuccess(HomeBean bean, String code, String msg) {
                        heartList.clear();
                        heartList.addAll(bean.getHeart_list().getList());
                        // An empty result hides the whole refresh layout. Any rows make it visible
                        // again; the presenter fills the list with each row's position, so it loads
                        // again when the list still shows none of them, as after a login.
                        if (heartList.size() != 0) {
                            mRefreshLayout.setVisibility(View.VISIBLE);
                            if (homeAdapter.getData().isEmpty()) mRefreshLayout.autoRefresh();
                                } else {
                            mRefreshLayout.setVisibility(View.GONE);
                        }
                        // Only the adapter is notified; heartList itself is not bound to it.
                        homeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String code, String msg) {

                    }
                })
                .build();
        new HomePresenter(context, mRefreshLayout, mRecyclerView, homeAdapter);

    }

    @Override
    public HomePresenter getPresenter() {
        return new HomePresenter(context, mRefreshLayout, mRecyclerView, homeAdapter);
    }

    @OnClick({R.id.btn_add, R.id.btn_jingbao, R.id.img_msg, R.id.titelclick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                // The share link is set only by a successful index response, so an empty link
                // means that data has not loaded yet.
                if (TextUtils.isEmpty(HttpCode.URL_SHARE_LINK_DOWN)) {
                    ToastUtils.show(context, "信息获取失败，请刷新重新尝试");
                    return;
                }
                ActivityUtils.startActivity(context, HisLocationActivity.class);
                break;
            case R.id.btn_jingbao:
                ActivityUtils.startActivity(context, AKeyAlarmActivity.class);
                break;
            case R.id.img_msg:
                ActivityUtils.startActivity(context, MsgActivity.class);
                break;
            case R.id.titelclick:
                ActivityUtils.startActivity(context, TrackActivity.class);
                break;
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_one;
    }

    @Override
    public boolean needsErrorLayout() {
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Set by onChildItemClick and read by showActionDialog, updateNickname and deleteFriend, so
     * those act on the row that was last tapped.
     */
    private int selectedPosition;

    /**
     * The row name changes locally only after the server confirms. The row is taken when the
     * request is sent.
     */
    private void updateNickname(String nickname) {
        HomeBean.ListBean row = homeAdapter.getData().get(selectedPosition);
        // The request carries the new nickname and the id of the row captured above.
        OkGoUtils.getInstance()
                .setMyheartUserNickname(context, new NetSimpleCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data, String code, String msg) {
                        // The row was taken when the request was sent, so a later pick of another
                        // row does not change which one is renamed.
                        row.setName(nickname);
                        homeAdapter.notifyDataSetChanged();
                    }
                }, nickname, row.getId());
    }

    private void showActionDialog(int action) {
        // Action 1 opens the remark dialog filled with the row's current name; any other value
        // opens the delete confirmation.
        if (action == 1) {
            remarkDialog.show("请编辑备注", homeAdapter.getData().get(selectedPosition).getName());
        } else {
            deleteDialog.show("确认移除该好友？");
        }
    }

    private void onChildItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        friendSetDialog.show(position);
    }

    private void onItemClickOpenTrack(BaseQuickAdapter adapter, View view, int position) {
        // The tapped row's tel and baidu_sid are passed as extras; the title-bar and header track
        // buttons open the same screen with no extras.
        ActivityUtils.startActivityWithExtras(context, TrackActivity.class, homeAdapter.getData().get(position).getTel(), homeAdapter.getData().get(position).getBaidu_sid());
    }

    /**
     * These static accessors let other classes read this instance's adapter, selected position and
     * heart list.
     */
    public static HomeAdapter getHomeAdapter(HomeFragment fragment) {
        return fragment.homeAdapter;
    }

    public static int getSelectedPosition(HomeFragment fragment) {
        return fragment.selectedPosition;
    }

    public static ArrayList getHeartList(HomeFragment fragment) {
        return fragment.heartList;
    }

    private void openTrackPage(View view) {
        ActivityUtils.startActivity(context, TrackActivity.class);
    }

    private String encryptSign(String input) {
        // SignUtils.sign is applied twice: first to the input, then to that result with a fixed
        // suffix appended.
        return SignUtils.sign(SignUtils.sign(input) + "YOUR_SIGN_SALT");
    }

    private void deleteFriend() {
        HomeBean.ListBean row = homeAdapter.getData().get(selectedPosition);
        // The request sends only the row's id; the local list changes when the callback reports
        // success.
        OkGoUtils.getInstance()
                .deleteFriend(context, new NetSimpleCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data, String code, String msg) {
                        // The row is removed only on server success: the row taken when the
                        // request was sent, wherever it is by then.
                        homeAdapter.remove(row);
                    }
                }, row.getId());
    }

    // Builds the request params and adds a signature over the sorted key=value pairs.
    public <T> HttpParams buildSignedParams(Context context, String[] keys, T... values) {
        String deviceNum;
        HttpParams params = new HttpParams();
        List<String> list = new ArrayList<>();
        // Each fixed field goes into the list as "key=value" so that it can be sorted and signed.
        list.add("apiid=" + "YOUR_API_ID");
        list.add("city=" + "");
        list.add("device=" + "1");
        list.add("uid=" + PrefsHelper.getInstance().get("uid", ""));
        // On Android 10 (Q) and later a stored non-empty oaid is used as the device number;
        // otherwise PrefUtils supplies the device id.
        boolean shouldUseOaid = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
        if (shouldUseOaid && !TextUtils.isEmpty(PrefsHelper.getInstance("user_data_file").get("oaid", ""))) {
            deviceNum = PrefsHelper.getInstance("user_data_file").get("oaid", "");
        } else {
            deviceNum = PrefUtils.getDeviceId(context);
        }
        list.add("device_num=" + deviceNum);
        list.add("device_oaid=" + PrefsHelper.getInstance("user_data_file").get("oaid", ""));
        // Unix seconds: 12345 ms becomes 12. Read once, so the sent ts is the signed one.
        long ts = System.currentTimeMillis() / 1000L;
        list.add("ts=" + ts);
        // Pairs keys[i] with values[i] over values.length, so keys needs at least as many entries
        // and any extra keys are ignored; keys {"page"} with values {1} gives "page=1" and the
        // param page="1".
        for (int i = 0; i < values.length; i++) {
            list.add(keys[i] + "=" + values[i]);
            params.put(keys[i], values[i] + "");
        }
        // The sorted order, set by ParamComparator, decides the signed string, so the server must
        // sort the same way.
        Collections.sort(list, new ParamComparator());
        StringBuffer sb = new StringBuffer();
        // Joins the entries with '&' and then drops the trailing one: "a=1&b=2&" becomes
        // "a=1&b=2". The list always holds at least the seven fixed entries, so there is a
        // character to delete.
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append("&");
        }
        sb.deleteCharAt(sb.length() - 1);
        Logger.error("Cj_OkGoParams--->", sb.toString());
        // The same field values that went into the signed string are sent as plain parameters, so
        // the string can be rebuilt from the request.
        params.put("apiid", "YOUR_API_ID");
        params.put("city", "");
        params.put("device", "1");
        params.put("uid", PrefsHelper.getInstance().get("uid", ""));
        params.put("device_num", deviceNum);
        params.put("device_oaid", PrefsHelper.getInstance("user_data_file").get("oaid", ""));
        params.put("ts", ts + "");
        // The sign parameter is added last and is not itself part of the signed string.
        params.put("sign", encryptSign(sb.toString()));
        return params;
    }
}
