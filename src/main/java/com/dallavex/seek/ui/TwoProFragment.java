/*
 * Lets a logged-in user type an 11-digit phone number, looks it up with the invite-user request
 * and shows a result row whose button either opens the track screen for a friend, sends a friend
 * invite to a registered user, or offers a WeChat download-link share to an unregistered one. The
 * lookup callback stores friendId, isFriend and baiduSid, and the result button reads them later.
 * Each is cleared only by being overwritten on the next successful lookup. The result button's
 * non-friend path and both share buttons require membership and open the unlock popup otherwise.
 * QQ share results come back through onActivityResult into the Tencent SDK with the listener made
 * by shareToQq.
 */
package com.dallavex.seek.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.seek.R;
import com.dallavex.seek.ui.buy.UnlockFunctionActivity;
import com.dallavex.seek.ui.track.TrackActivity;

import app.dialog.Constants;
import shared.app.common.base.dialog.ConfirmDialog;
import lib.frame.app.core.navigation.ActivityUtils;
import app.photo.AppUtils;
import shared.app.common.base.util.ShareUtils;
import app.photo.ToastUtils;
import shared.app.common.base.text.SimpleTextWatcher;
import app.profile.VoidModel;
import app.core.feature.home.statusbar.StatusBarUtils;
import app.popup.UnlockPopup;
import social.share.SharePlatform;

public class TwoProFragment extends BaseFragment<VoidModel> {

    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.btn_chakan)
    public MyTextView btn_chakan;
    @BindView(R.id.btn_weixin)
    public MyButton btn_weixin;
    @BindView(R.id.rl_toolbar)
    public RelativeLayout mRlToolbar;
    @BindView(R.id.btn_qq_list)
    public MyButton btn_qq_list;
    @BindView(R.id.tv_guize)
    public TextView tv_guize;

    /**
     * Opened wherever a membership check fails; its confirm sends a logged-in user to the unlock
     * purchase screen.
     */
    private UnlockPopup unlockDialog;
    /**
     * One dialog reused for every unregistered-number prompt; its confirm listener is reassigned
     * on each non-friend click of the result button.
     */
    private ConfirmDialog inviteDialog;
    private String friendId;
    /**
     * Stays 0 until a lookup succeeds, so an early click on the result button takes the non-friend
     * path.
     */
    private int isFriend;
    private String baiduSid;

    @Override
    public int getContentLayoutId() {
        return R.layout.two_fragment;
    }

    @Override
    public VoidModel getPresenter() {
        return new VoidModel(context);
    }

    @Override
    public void initData() {
        // Only on API 23 and above: the status bar is made translucent, and the toolbar view is
        // given the status bar's height so the content starts below it. The cast needs the
        // toolbar's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarMode(getActivity(), true);
            // 设置沉浸式
            setStatusBarTranslucent(true);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mRlToolbar.getLayoutParams();
            linearParams.height = getStatusBarHeight(getActivity());
            mRlToolbar.setLayoutParams(linearParams);

        }
        inviteDialog = new ConfirmDialog(getActivity());
        unlockDialog = new UnlockPopup(getActivity());
        unlockDialog.setListener(new UnlockPopup.UnlockListener() {
            @Override
            public void onConfirm() {
                if (AppUtils.checkLogin(getActivity())) {
                    ActivityUtils.startActivity(getActivity(), UnlockFunctionActivity.class);
                }
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Only an exact 11-character entry runs a lookup; 10 or 12 characters, or an empty
                // field, hide the result row.
                if (s.length() == 11) {
                    tvPhone.setText(s);
                    if (AppUtils.checkLogin(context)) {
                        // Captured so the reply can be matched against the field's text at the
                        // time it arrives.
                        String phone = s.toString();
                        OkGoUtils.getInstance().getAppInviteUser(context, new NetSimpleCallBack<InviteUserBean>() {
                            @Override
                            public void onSuccess(InviteUserBean data, String code, String message) {
                                // A reply for a number no longer in the field, or after the view
                                // is gone, is dropped.
                                if (etPhone == null || !phone.contentEquals(etPhone.getText())) {
                                    return;
                                }
                                llPhone.setVisibility(View.VISIBLE);
                                friendId = data.getFriendid();
                                isFriend = data.getIs_friend();
                                baiduSid = data.getBaidu_sid();
                                // Label choice, for example: is_friend 1 gives the view label;
                                // is_friend 0 with a non-empty friend id gives the add label;
                                // is_friend 0 with no friend id gives the view label again.
                                if (isFriend > 0) {
                                    btn_chakan.setText("立即查看");
                                } else if (!TextUtils.isEmpty(friendId)) {
                                    btn_chakan.setText("立即添加");
                                } else {
                                    btn_chakan.setText("立即查看");
                                }

                            }
                        }, phone);
                    } else {
                        // Clearing the field re-enters this watcher with length 0, which hides the
                        // result row.
                        etPhone.setText("");
                    }

                } else {
                    llPhone.setVisibility(View.GONE);
                }
            }
        });

        tv_guize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //用户协议
                ActivityUtils.openWebPage(context, "用户协议", HttpCode.URL_AGREEMENT);
            }
        });

        btn_chakan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Known friends skip the membership check and open tracking with the typed number
                // and the stored baiduSid as extras.
                if (isFriend > 0) {
                    ActivityUtils.startActivityWithExtras(context, TrackActivity.class, etPhone.getText().toString(), baiduSid);
                } else {
                    //检验会员
                    if (!AppUtils.isMember()) {
                        unlockDialog.show();
                        return;
                    }
                    // A non-empty friendId means the number belongs to a registered user, so an
                    // invite is sent; otherwise the prompt dialog is shown.
                    if (!TextUtils.isEmpty(friendId)) {
                        //邀请
                        OkGoUtils.getInstance().InviteFriend(context, new NetSimpleCallBack<Void>() {
                            @Override
                            public void onSuccess(Void data, String code, String message) {
                                ToastUtils.show(context, message);
                                // Clearing the field hides the result row through the watcher, but
                                // the stored lookup values remain until the next lookup.
                                etPhone.setText("");
                            }
                        }, friendId);
                    } else {
                        inviteDialog.showDialog("该账号未注册", "点击跳转到微信", "去邀请");
                    }
                    // Set after the dialog is shown, on every non-friend click that passes the
                    // membership check; the confirm re-checks membership before sharing the
                    // download link to WeChat.
                    inviteDialog.setOnConfirmListener(new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            //检验会员
                            if (!AppUtils.isMember()) {
                                unlockDialog.show();
                                return;
                            }
                            ShareUtils.shareWeb(getActivity(), Constants.SHARE_TITLE, Constants.SHARE_DESCRIPTION,
                                    HttpCode.URL_SHARE_LINK_DOWN, SharePlatform.WEIXIN);
                        }
                    });
                }
            }
        });


        btn_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检验会员
                if (!AppUtils.isMember()) {
                    unlockDialog.show();
                    return;
                }
                ShareUtils.shareWeb(getActivity(), Constants.SHARE_TITLE, Constants.SHARE_DESCRIPTION,
                        HttpCode.URL_SHARE_LINK_DOWN, SharePlatform.WEIXIN);
            }
        });

        btn_qq_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检验会员
                if (!AppUtils.isMember()) {
                    unlockDialog.show();
                    return;
                }
                // QQ 分享
                shareToQq();
            }
        });
    }

    private Tencent tencent;
    private IUiListener uiListener;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the SDK; uiListener stays null until shareToQq has run at
        // least once.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        // QQ 分享结果回传
        if (requestCode == 10100) {
            // For this request code and these result codes the SDK's handleResultData is also
            // called with the same listener.
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, uiListener);
            }
        }
    }

    /**
     * qq 分享到好友
     */
    private void shareToQq() {
        // Each share makes a new SDK instance and a new listener, replacing the previous ones, so
        // onActivityResult reports to the listener of the latest share.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getActivity());
        uiListener = new QqShareListener();
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        // 分享的标题。
        params.putString("title", "急速寻");
        // 分享的消息摘要
        params.putString("summary",
                "您的朋友在急速寻邀请您为好友，在急速寻可以相互看到他/她的运动轨迹");
        // 这条分享消息被好友点击后的跳转URL。
        params.putString("targetUrl", "https://api.example/web/share.html?sharecode=YOUR_SHARE_CODE");
        // 应用名称
        params.putString("appName", "急速寻");
        tencent.shareToQQ(getActivity(), params, uiListener);

    }

    @Override
    public boolean needsErrorLayout() {
        return false;
    }

    /**
     * Only the error callback does anything; completion and cancel are ignored.
     */
    public class QqShareListener implements IUiListener {

        // 分享成功的回调

        @Override
        public void onComplete(Object response) {

        }

        // 分享取消的回调
        @Override
        public void onCancel() {
        }

        // 分享失败的回调
        @Override
        public void onError(UiError error) {
            // Concatenating with an empty string turns a null message into the text "null" rather
            // than failing.
            Toast.makeText(getActivity(), "" + error.errorMessage, Toast.LENGTH_LONG).show();
        }
    }
}
