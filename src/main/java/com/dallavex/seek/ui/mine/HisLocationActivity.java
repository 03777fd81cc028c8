/*
 * Looks up another account by phone number and, from the reply, lets a logged-in member open that
 * account's track, send a friend request, or share an invite over WeChat. Typing or picking a
 * contact fills etPhone. The watcher sends a lookup once the text is exactly 11 characters and
 * stores friendId, isFriend and baiduSid from the reply. A tap on btn_chakan reads those three
 * fields to pick its branch, so it relies on the last lookup having succeeded. Both action buttons
 * first require login and then membership; without membership the unlock popup is shown.
 */
package com.dallavex.seek.ui.mine;

import android.Manifest;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.view.MyImageView;
import com.dallavex.frame.mylibrary.view.MyTextView;
import com.dallavex.seek.R;
import com.dallavex.seek.ui.buy.UnlockFunctionActivity;
import com.dallavex.seek.ui.track.TrackActivity;

import app.dialog.Constants;
import shared.app.common.base.dialog.ConfirmDialog;
import lib.frame.app.core.navigation.ActivityUtils;
import shared.app.common.base.text.SimpleTextWatcher;
import app.photo.AppUtils;
import shared.app.common.base.util.ShareUtils;
import app.photo.ToastUtils;
import app.profile.VoidModel;
import app.popup.SharePopup;
import app.popup.UnlockPopup;
import com.tbruyelle.rxpermissions2.RxPermissions;
import social.share.SharePlatform;

public class HisLocationActivity extends BaseActivity<VoidModel> {

    @BindView(R.id.et_phone)
    public EditText etPhone;


    @BindView(R.id.btn_back)
    public MyImageView btnBack;


    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @BindView(R.id.ll_phone)
    public LinearLayout llPhone;
    @BindView(R.id.btn_chakan)
    public MyTextView btn_chakan;

    /**
     * Shown to logged-in users who are not members; its listener opens UnlockFunctionActivity.
     */
    private UnlockPopup unlockDialog;

    /**
     * Used when the lookup found no account id; confirming it opens the share popup through
     * showShare.
     */
    private ConfirmDialog inviteDialog;

    /**
     * friendId, isFriend and baiduSid hold the last reply that still matched the field. Hiding the
     * panel does not reset them, and btn_chakan reads them to choose what to do.
     */
    private String friendId;
    private int isFriend;
    private String baiduSid;

    private SharePopup shareHelper;

    @Override
    public int getContentLayoutId() {

        return R.layout.activity_his_location;
    }

    @Override
    public String getTitleString() {
        return null;
    }

    @Override
    public boolean shouldHideTitleBar() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public VoidModel createPresenter() {
        return new VoidModel(context);
    }

    @Override
    public void initData() {

        // The full-screen, immersive-sticky layout flags are applied only on API 23 and above;
        // older devices keep the default window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }

        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {

                // The lookup fires only at exactly 11 characters. Any other length, including 12
                // after an extra keystroke, hides the result panel instead.
                if (s.length() == 11) {

                    // tvPhone shows the number at once, before the reply arrives; the panel itself
                    // becomes visible only in onSuccess.
                    tvPhone.setText(s);
                    if (AppUtils.checkLogin(context)) {
                        // The number is captured here so that the reply can be checked against the
                        // field's later contents.
                        String phone = s.toString();
                        OkGoUtils.getInstance().getAppInviteUser(context, new NetSimpleCallBack<InviteUserBean>() {
                            @Override
                            public void onSuccess(InviteUserBean baseBean, String code, String msg) {
                                // A reply for a number no longer in the field is dropped.
                                if (!phone.contentEquals(etPhone.getText())) {
                                    return;
                                }

                                llPhone.setVisibility(View.VISIBLE);
                                friendId = baseBean.getFriendid();
                                isFriend = baseBean.getIs_friend();

                                baiduSid = baseBean.getBaidu_sid();

                                // The button label follows the same cases as onViewClicked.
                                // isFriend above 0, or an empty friendId, shows 立即查看; a non-empty
                                // friendId that is not yet a friend shows 立即添加.
                                if (isFriend > 0) {

                                    btn_chakan.setText("立即查看");
                                } else {
                                    if (!TextUtils.isEmpty(friendId)) {
                                        btn_chakan.setText("立即添加");
                                    } else {
                                        btn_chakan.setText("立即查看");
                                    }

                                }
                            }

                        }, phone);
                    } else {
                        // Not logged in: clearing the field re-enters this watcher with length 0,
                        // which hides the panel.
                        etPhone.setText("");
                    }
                } else {
                    llPhone.setVisibility(View.INVISIBLE);
                }
            }
        });
        unlockDialog = new UnlockPopup(context);
        unlockDialog.setListener(() -> openUnlockPage());


        shareHelper = new SharePopup(context);
        inviteDialog = new ConfirmDialog(context);
        inviteDialog.setOnConfirmListener(() -> showShare());
    }


    /**
     * Reached from the binding's debounced listeners for all four ids; this override does not call
     * BaseActivity's onViewClicked.
     */
    @Override
    @OnClick({R.id.btn_back, R.id.btn_address_list, R.id.btn_wechat, R.id.btn_chakan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_address_list:
                // RxPermissions asks for READ_CONTACTS and emits one boolean.
                // handleContactsPermission then either opens the contact picker or explains how to
                // grant the permission.
                new RxPermissions(this).request(Manifest.permission.READ_CONTACTS)
                        .subscribe(granted -> handleContactsPermission(granted));

                break;
            case R.id.btn_chakan:


                // Checks run in order: login, then membership, then the stored lookup result. For
                // example, isFriend 1 opens TrackActivity with the field's text and baiduSid.
                // isFriend 0 with a non-empty friendId sends InviteFriend. isFriend 0 with an
                // empty friendId shows the invite dialog.
                if (AppUtils.checkLogin(context)) {
                    if (!AppUtils.isMember()) {
                        unlockDialog.show();
                    } else {


                        if (isFriend > 0) {
                            ActivityUtils.startActivityWithExtras(context, TrackActivity.class, etPhone.getText().toString(), baiduSid);

                        } else {
                            if (!TextUtils.isEmpty(friendId)) {

                                OkGoUtils.getInstance().InviteFriend(context, new NetSimpleCallBack<Void>() {
                                    @Override
                                    public void onSuccess(Void baseBean, String code, String msg) {
                                        ToastUtils.show(context, msg);
                                        // Clearing the field after the request succeeds hides the
                                        // panel through the watcher; the stored friendId is kept.
                                        etPhone.setText("");
                                    }

                                }, friendId);
                            } else {

                                // Confirming this dialog opens the share popup through showShare.
                                inviteDialog.showDialog("该账号未注册",
                                        "点击跳转到微信", "去邀请");
                            }
                        }
                    }

                }

                break;
            case R.id.btn_wechat:


                if (AppUtils.checkLogin(context)) {
                    if (!AppUtils.isMember()) {
                        unlockDialog.show();
                    } else {
                        // Shares the link in HttpCode.URL_SHARE_LINK_DOWN to WeChat, with the
                        // title and description from Constants.
                        ShareUtils.shareWeb(this, Constants.SHARE_TITLE, Constants.SHARE_DESCRIPTION, HttpCode.URL_SHARE_LINK_DOWN, SharePlatform.WEIXIN);

                    }

                }
                break;

        }
    }


    private void openUnlockPage() {
        ActivityUtils.startActivity(context, UnlockFunctionActivity.class);
    }

    private void showShare() {
        shareHelper.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 友盟分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // 48：选择通讯录联系人返回
        if (requestCode == 48 && data != null) {
            Uri uri = data.getData();
            ContentResolver resolver = getContentResolver();
            String mobile = null;
            Cursor cursor;
            // A null Uri leaves cursor null, so nothing below runs and the field is left as it
            // was.
            if (uri != null) {
                cursor = resolver.query(uri, new String[]{"display_name", "data1"}, null, null, null);
            } else {
                cursor = null;
            }
            if (cursor != null) {
                // When several rows come back, each one overwrites mobile, so the last row's
                // number is the one used.
                while (cursor.moveToNext()) {
                    cursor.getString(cursor.getColumnIndex("display_name"));
                    mobile = cursor.getString(cursor.getColumnIndex("data1"));
                }
                cursor.close();
                // Dashes become spaces and then all spaces are removed, so 138-1234 5678 becomes
                // 13812345678. Setting the text fires the watcher, so an 11-character result
                // triggers a lookup at once; a null mobile clears the field.
                String number = mobile != null ? mobile.replaceAll("-", " ").replaceAll(" ", "") : mobile;
                etPhone.setText(number);
            }
        }
    }

    /**
     * Receives the RxPermissions result. A denial shows a non-cancelable dialog: its positive
     * button opens this app's settings page, and its negative button only dismisses it.
     */
    private void handleContactsPermission(Boolean granted) throws Exception {
        if (granted) {
            ActivityUtils.pickContact(context);
        } else {
            new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                    .setTitle(R.string.notifyTitle)
                    .setMessage("当前应用缺少联系人权限。\n\n请点击\"设置\"-\"权限\"-打开所需权限。")
                    .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    })
                    .setPositiveButton(R.string.setting, (dialog, which) -> openAppSettings(dialog, which)).setCancelable(false).show();
        }
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        ActivityUtils.openAppSettings(this);
    }
}
