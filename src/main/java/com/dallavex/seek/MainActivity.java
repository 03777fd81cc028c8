/*
 * Runs the main tabbed screen, which holds startup behind a one-time privacy and user agreement
 * consent flow and then handles invite deep links. initData builds the dialogs. If the
 * "is_show_service" preference is 0, it shows the privacy popup, whose confirm opens the agreement
 * popup, whose confirm records consent, starts AdvertisingService and calls enterMain; otherwise
 * enterMain runs at once. enterMain initializes the app, checks the version and treats the
 * launching intent's data URI as an invite link. The invite phone waits in preferences under
 * "invite_phone" until inviteDialog shows it, either at once when logged in or on the
 * "rx_login_success" bus event. Tabs, activity results and permission results are delegated to
 * MainTabController.
 */
package com.dallavex.seek;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.dallavex.frame.mylibrary.base.BaseActivity;
import com.dallavex.frame.mylibrary.bean.InviteUserBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.service.AdvertisingService;

import java.util.List;

import lib.frame.app.core.navigation.ActivityUtils;
import app.rxbus.SuccessBean;
import app.core.frame.lib.photo.AppInitializer;
import app.photo.AppUtils;
import app.photo.Logger;
import app.core.frame.lib.photo.NotificationUtils;
import app.photo.PrefsHelper;
import app.photo.ToastUtils;
import app.dialog2.DialogUtils;
import shared.app.common.base.dialog.ConfirmDialog;
import app.ui.MainTabController;
import app.popup.ServiceAgreementPopup;

public class MainActivity extends BaseActivity<MainTabController> {
    private static final String TAG = com.dallavex.seek.MainActivity.class.getCanonicalName();
    /**
     * Filled by MainActivity_ViewBinding from R.id.rgcontroller; onMessageEvent switches tabs
     * through it.
     */
    @BindView(R.id.rgcontroller)
    public RadioGroup radioGroup;


    private ConfirmDialog notificationDialog;
    private ConfirmDialog inviteDialog;
    /**
     * Second consent step, opened by the confirm button of privacyDialog.
     */
    private ServiceAgreementPopup agreementDialog;
    /**
     * First consent step, shown by initData while no consent is recorded.
     */
    private ServiceAgreementPopup privacyDialog;

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    @Override
    public String getTitleText() {
        return "首页";
    }

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        notificationDialog = new ConfirmDialog(mContext);
        notificationDialog.setOnConfirmListener(this::openNotificationSettings);
        // The notification prompt depends only on whether notifications are enabled, not on the
        // consent state; its confirm opens the system notification settings.
        if (!NotificationUtils.isEnabled(mContext)) {
            notificationDialog.showDialog("提示", "检测到您还没有打开通知是否去打开", "去打开");
        }
        inviteDialog = new ConfirmDialog(this);
        privacyDialog = new ServiceAgreementPopup(this);
        agreementDialog = new ServiceAgreementPopup(this);
        agreementDialog.setListener(this::onAgreementClick);
        privacyDialog.setListener(this::handlePrivacyClick);

        // Any stored value other than 0 counts as consent; onAgreementClick writes 1.
        boolean isShowService = PrefsHelper.getInstance("user_data_file").get("is_show_service", 0) != 0;
        if (!isShowService) {
            privacyDialog.showWithAgreements(getResources().getString(R.string.app_service_yingsi),
                    getResources().getString(R.string.app_service_yingsi_content),
                    "同意",
                    "点击查看完整协议"
            );
        } else {
            enterMain();
        }
        // Each time the invite dialog is dismissed the stored phone is removed, so the same invite
        // is not offered again on the next login.
        inviteDialog.setOnDismissListener(dialog -> PrefsHelper.getInstance("user_data_file").remove("invite_phone"));
        inviteDialog.setOnConfirmListener(this::queryInviteUser);
        // The presenter is set up on every start, whether or not consent has been given yet.
        mPresenter.init(getSupportFragmentManager(), findViewById(R.id.rgcontroller), findViewById(R.id.iv_image));

    }

    /**
     * "diss" declines by finishing the activity, pop_confirm advances to the agreement popup, and
     * pop_diss opens the full privacy policy page; other ids are ignored.
     */
    private void handlePrivacyClick(View view) {
        switch (view.getId()) {
            case R.id.diss:
                finish();
                break;
            case R.id.pop_confirm:
                agreementDialog.showWithAgreements(getResources().getString(R.string.app_service_yonguxieyi),
                        getResources().getString(R.string.app_service_xieyi_content),
                        "同意",
                        "点击查看完整协议"
                );
                break;
            case R.id.pop_diss:
                ActivityUtils.openWebPage(mContext, "隐私政策", HttpCode.URL_PRIVACY);
                break;
        }
    }

    private void openNotificationSettings() {
        ActivityUtils.goToNotificationSettings(mContext);
    }

    /**
     * pop_confirm records consent, starts AdvertisingService and enters the app; pop_diss only
     * opens the user agreement page, so this popup has no decline branch.
     */
    private void onAgreementClick(View view) {
        switch (view.getId()) {
            case R.id.pop_confirm:
                PrefsHelper.getInstance("user_data_file").put("is_show_service", 1);
                Intent service = new Intent(MainActivity.this, AdvertisingService.class);
                // From Android 8.0 (O) startForegroundService is needed, because plain
                // startService from the background is restricted there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }
                enterMain();
                break;

            case R.id.pop_diss:
                ActivityUtils.openWebPage(mContext, "用户协议", HttpCode.URL_AGREEMENT);
                break;
        }
    }

    /**
     * Reached only after consent: from initData when the flag is already set, or from
     * onAgreementClick.
     */
    private void enterMain() {
        AppInitializer.init(MainActivity.this);
        DialogUtils.checkVersion(mContext, false);
        // The launching intent's data is cleared by handleIntent, so its link is handled once even
        // if enterMain runs again.
        handleIntent(getIntent());
    }

    @Override
    public void onMessageEvent(SuccessBean successBean) {
        // Commands arrive as strings on the rx bus; any other command is ignored.
        switch (successBean.getCommand()) {
            case "rx_login_success":
                AppInitializer.startTrace(mContext);
                // Reselects the tab the presenter remembers by using selectedPosition as an index
                // into the group's children, so it must stay within the child count.
                radioGroup.check(radioGroup.getChildAt(mPresenter.selectedPosition).getId());
                String invitePhone = PrefsHelper.getInstance("user_data_file").get("invite_phone", "");
                // Offers an invite that arrived by link before login; it is skipped when the
                // dialog is already open or no phone is stored.
                if (!inviteDialog.isShowing() && !TextUtils.isEmpty(invitePhone)) {
                    inviteDialog.showDialog("提示", invitePhone + "邀请您加他为好友？", "邀请他");
                }
                break;
            case "rx_login_exaption":
                // On a login error the presenter's position and the checked tab both go back to
                // the first tab, rbone.
                mPresenter.selectedPosition = 0;
                radioGroup.check(R.id.rbone);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mPresenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen; the whole task moves to the background.
        moveTaskToBack(true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Links in new intents are acted on only after consent; before it they are ignored.
        boolean isShowService = PrefsHelper.getInstance("user_data_file").get("is_show_service", 0) != 0;
        if (isShowService) {
            handleIntent(intent);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads the plain-text primary clip and takes the text between its first two '*' characters,
     * so "ab*X12*cd" yields "X12" and "a**b" yields an empty string.
     */
    public void readClipboardCode(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Returns with nothing done when there is no clip or the clip is not plain text.
        if (!(clipboard.hasPrimaryClip())) {
            return;
        } else if (!(clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN))) {
            return;
        } else {
            ClipData.Item item = clipboard.getPrimaryClip().getItemAt(0);
            if (item.getText() != null) {
                String clipText = item.getText().toString();
                String startTag = "*";
                String endTag = "*";

                int startIndex = clipText.indexOf(startTag);
                if (startIndex < 0) {
                    return;
                }

                // The search for the closing '*' starts after the opening one, so text with a
                // single '*' returns without a value.
                String afterStartTag = clipText.substring(startIndex + 1);
                int endIndex = afterStartTag.indexOf(endTag);
                if (endIndex < 0) {
                    return;
                }


                String valueBetweenTags = afterStartTag.substring(0, endIndex);
                // The extracted value is only written to standard output.
                System.out.print(valueBetweenTags);
                valueBetweenTags.length();

            }

        }
    }

    /**
     * Sends the stored invite phone to getAppInviteUser and, on success, shows the response's data
     * string as a toast.
     */
    private void queryInviteUser() {
        String invite_phone = PrefsHelper.getInstance("user_data_file").get("invite_phone", "");
        OkGoUtils.getInstance().getAppInviteUser(mContext, new NetSimpleCallBack<InviteUserBean>() {
            @Override
            public void onSuccess(InviteUserBean inviteUserBean, String msg, String data) {
                ToastUtils.show(mContext, data);
            }
        }, invite_phone);

    }

    @Override
    public MainTabController createPresenter() {
        return new MainTabController(mContext);
    }

    /**
     * Stores "tel" as the pending invite; it is null, and no invite is kept, when the parameter is
     * absent. The dialog shows for a phone now if logged in, otherwise after rx_login_success.
     */
    public void handleInviteLink(Uri url) {
        if (url != null) {
            String urlString = url.toString();
            Logger.debug(TAG, "url: " + url);
            Logger.debug(TAG, "scheme: " + url.getScheme());
            Logger.debug(TAG, "host: " + url.getHost());
            Logger.debug(TAG, "host: " + url.getPort());
            Logger.debug(TAG, "path: " + url.getPath());
            List<String> pathSegments = url.getPathSegments();
            Logger.debug(TAG, "query: " + url.getQuery());

            // getQueryParameter returns the decoded value, so a link ending in "?tel=123" leads to
            // the dialog text "123邀请您加他为好友？".
            String tel = url.getQueryParameter("tel");
            Logger.debug(TAG, "tel: " + tel);
            PrefsHelper.getInstance("user_data_file").put("invite_phone", tel);
            if (AppUtils.isLoggedIn() && !TextUtils.isEmpty(tel)) {
                inviteDialog.showDialog("提示", tel + "邀请您加他为好友？", "邀请他");
            }
        }
    }

    /**
     * Clears the intent's data before handling it, so the same intent yields the invite only once.
     */
    private void handleIntent(Intent intent) {
        Uri url = intent.getData();
        if (url != null) {
            String invite_code = url.getQueryParameter("userId");
            intent.setData(null);
            handleInviteLink(url);
        }

    }
}
