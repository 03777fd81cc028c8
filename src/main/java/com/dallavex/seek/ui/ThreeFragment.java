/*
 * Drives the user-centre screen: each time it becomes visible it asks UserCenterPresenter to load
 * the profile, and onRequestSuccess fills the avatar, name and unlock state from the returned
 * UserInfoBean. The same callback also caches level, expiry and avatar in PrefsHelper, and
 * overwrites static link and share fields in HttpCode and Constants; the FAQ button later reads
 * HttpCode.URL_FAQ from there. initData builds the photo picker, share popup and two dialogs once,
 * and the dialogs' callbacks send profile changes through OkGoUtils and update the views only on
 * success. userInfo is null until the first successful load, so the monthly-toggle path needs a
 * load to have finished first.
 */
package com.dallavex.seek.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.UMShareAPI;
import com.dallavex.frame.mylibrary.base.BaseFragment;
import com.dallavex.frame.mylibrary.bean.UserInfoBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;
import com.dallavex.seek.ui.buy.UnlockFunctionActivity;
import com.dallavex.seek.ui.mine.HisLocationActivity;
import com.dallavex.seek.ui.mine.LocationPermissionSettingsActivity;
import com.dallavex.seek.ui.mine.SetActivity;
import com.dallavex.seek.ui.mine.UseCourseActivity;
import com.dallavex.seek.ui.track.TrackActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import app.dialog.Constants;
import app.common.base.core.dialog.RemarkDialog;
import lib.frame.app.core.navigation.ActivityUtils;
import app.photo.AppUtils;
import app.photo.DateUtils;
import app.core.lib.common.util.ImageEncoder;
import app.photo.ImageLoader;
import app.photo.PhotoPicker;
import app.photo.PrefsHelper;
import app.photo.StorageUtils;
import app.photo.ToastUtils;
import app.home.UserCenterPresenter;
import app.popup.SharePopup;
import shared.app.common.base.dialog.ConfirmDialog;

import java.io.File;

/**
 * Text such as the expiry hint is built by string concatenation, so lint's warning about
 * concatenated setText calls is silenced for the whole class.
 */
@SuppressLint("SetTextI18n")
public class ThreeFragment extends BaseFragment<UserCenterPresenter> {
    @BindView(R.id.img_head)
    public CircleImageView mineHead;
    @BindView(R.id.btn_hkj)
    public MyButton btn_hkj;
    @BindView(R.id.btn_renew)
    public MyButton btn_renew;
    @BindView(R.id.btn_change)
    public MyButton btn_change;
    @BindView(R.id.btn_faq)
    public LinearLayout btn_faq;
    @BindView(R.id.view_faq)
    public FrameLayout view_faq;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_name_tips)
    public TextView tvNameTips;
    @BindView(R.id.tv_hkj_title)
    public TextView tvHkjTitle;
    @BindView(R.id.img_hkj_title)
    public ImageView imgHkjTitle;
    @BindView(R.id.tv_hkj_hint)
    public TextView tvHkjHint;
    /**
     * Handles avatar selection, so activity results, permission results and onStop must all be
     * forwarded to it.
     */
    private PhotoPicker photoHelper;
    private SharePopup shareHelper;
    private RemarkDialog nicknameDialog;
    private ConfirmDialog monthlyDialog;
    /**
     * Last profile returned by the presenter; btn_change and toggleMonthly read its monthly flag,
     * and toggleMonthly flips it after the server accepts a change.
     */
    private UserInfoBean userInfo;

    @Override
    public <T> void onRequestSuccess(T result, String message, String code) {
        super.onRequestSuccess(result, message, code);
        userInfo = (UserInfoBean) result;
        ImageLoader.loadAvatarUrl(context, mineHead, userInfo.getUserinfo().getHeadpic());
        String username = userInfo.getUserinfo().getUsername();
        tvName.setText(TextUtils.isEmpty(username) ? "登录探索黑科技" : username);
        tvNameTips.setText(TextUtils.isEmpty(username) ? "立即登录" : "点击昵称可自定义昵称");
        // A level of "0" or an empty string counts as locked; any other value, e.g. "2", counts as
        // unlocked. That shows the renew and change buttons instead of the unlock button, and
        // shows the expiry time formatted as yyyy-MM-dd in place of the feature hint.
        boolean isVip = !userInfo.getUserinfo().getLevel().equals("0") && !TextUtils.isEmpty(userInfo.getUserinfo().getLevel());
        btn_hkj.setVisibility(isVip ? View.GONE : View.VISIBLE);
        btn_renew.setVisibility(isVip ? View.VISIBLE : View.GONE);
        btn_change.setVisibility(isVip ? View.VISIBLE : View.GONE);
        tvHkjTitle.setText(isVip ? "功能已解锁" : "功能未解锁");
        tvHkjHint.setText(isVip ? ("到期时间：" + DateUtils.format(userInfo.getUserinfo().getExptime(), "yyyy-MM-dd")) : "可享受实时定位、历史轨迹、出入提醒");
        // Stored under the keys "level", "exptime" and "headpic", so these prefs are refreshed on
        // every successful load.
        PrefsHelper.getInstance().put("level", userInfo.getUserinfo().getLevel());
        PrefsHelper.getInstance().put("exptime", userInfo.getUserinfo().getExptime());
        PrefsHelper.getInstance().put("headpic", userInfo.getUserinfo().getHeadpic());
        // These static URLs are replaced on every load, so anything reading them sees the values
        // from the most recent response.
        HttpCode.URL_FAQ = userInfo.getLink().getFaq();
        HttpCode.URL_AGREEMENT = userInfo.getLink().getAgreement();
        HttpCode.URL_PRIVACY = userInfo.getLink().getPrivacy();
        HttpCode.URL_COURSE_IMG_1 = userInfo.getLink().getCourse_img_1();
        HttpCode.URL_COURSE_IMG_2 = userInfo.getLink().getCourse_img_2();
        HttpCode.URL_COURSE_IMG_3 = userInfo.getLink().getCourse_img_3();
        HttpCode.URL_SHARE_LINK_DOWN = userInfo.getShare().getUrl();
        Constants.SHARE_TITLE = userInfo.getShare().getTitle();
        Constants.SHARE_DESCRIPTION = userInfo.getShare().getContent();
    }

    @Override
    public void onVisible() {
        showLoading();
        presenter.loadData();
    }

    @Override
    public void initData() {
        photoHelper = new PhotoPicker(context);
        shareHelper = new SharePopup(context);
        nicknameDialog = new RemarkDialog(context);
        nicknameDialog.setOnSubmitListener(this::updateNickname);
        monthlyDialog = new ConfirmDialog(context);
        monthlyDialog.setOnConfirmListener(this::toggleMonthly);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        photoHelper.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StorageUtils.clearFolder(StorageUtils.tempPicFolder);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        photoHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onStop() {
        super.onStop();
        photoHelper.resetPickedFlag();
    }

    @OnClick({R.id.img_head, R.id.tv_name, R.id.tv_name_tips, R.id.btn_hkj, R.id.btn_renew, R.id.btn_set, R.id.btn_check_location, R.id.btn_my_track, R.id.btn_use_course, R.id.btn_share, R.id.btn_change, R.id.btn_faq, R.id.btn_location_jurisdiction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_head:
                if (!AppUtils.checkLogin(context)) return;
                photoHelper.showPopupMenu(path -> uploadHead(path));
                break;
            case R.id.tv_name:
                if (!AppUtils.checkLogin(context)) return;
                nicknameDialog.show("请编辑昵称", tvName.getText().toString());
                break;
            case R.id.tv_name_tips:
                if (!AppUtils.checkLogin(context)) return;
                break;
            case R.id.btn_hkj:
            case R.id.btn_renew:
                if (!AppUtils.checkLogin(context)) return;
                ActivityUtils.startActivity(context, UnlockFunctionActivity.class);
                break;
            case R.id.btn_set:
                ActivityUtils.startActivity(context, SetActivity.class);
                break;
            case R.id.btn_check_location:
                ActivityUtils.startActivity(context, HisLocationActivity.class);
                break;
            case R.id.btn_location_jurisdiction:
                ActivityUtils.startActivity(context, LocationPermissionSettingsActivity.class);
                break;
            case R.id.btn_my_track:
                ActivityUtils.startActivity(context, TrackActivity.class);
                break;
            case R.id.btn_use_course:
                ActivityUtils.startActivity(context, UseCourseActivity.class);
                break;
            case R.id.btn_share:
                shareHelper.show();
                break;
            // Monthly "1" means the subscription is on, so the dialog asks to turn it off; any
            // other value asks to turn it on. Only the dialog is shown here, and the request is
            // sent from toggleMonthly on confirm.
            case R.id.btn_change:
                String title, content;
                if (userInfo.getUserinfo().getMonthly().equals("1")) {
                    title = "确认关闭连续包月？";
                    content = "目前：连续包月";
                } else {
                    title = "确认开启连续包月？";
                    content = "目前：非连续包月";
                }
                monthlyDialog.showDialog(title, content, "确定");
                break;
            case R.id.btn_faq:
                ActivityUtils.openWebPage(context, "常见问题", HttpCode.URL_FAQ);
                break;
        }
    }

    /**
     * Sends the picked image, encoded by ImageEncoder, under the "headpic" field. On success it
     * shows the local file at path instead of reloading from the server.
     */
    private void uploadHead(String path) {
        OkGoUtils.getInstance().setUserInfo(context, new NetSimpleCallBack<Void>() {
            @Override
            public void onSuccess(Void result, String message, String code) {
                ImageLoader.loadAvatarFile(context, mineHead, new File(path));
            }
        }, "headpic", "", ImageEncoder.encode(path), "", "");
    }

    /**
     * Sends the "nickname" field. On success only the label changes; userInfo keeps its old
     * username until the next load.
     */
    private void updateNickname(String nickname) {
        OkGoUtils.getInstance().setUserInfo(context, new NetSimpleCallBack<Void>() {
            @Override
            public void onSuccess(Void result, String message, String code) {
                tvName.setText(nickname);
            }
        }, "nickname", nickname, "", "", "");
    }

    /**
     * The request value is "-1" when monthly is currently "1", and "1" otherwise. On success the
     * local flag flips, e.g. "1" becomes "0", so the next btn_change click offers the opposite
     * action. The toast shows the response code.
     */
    private void toggleMonthly() {
        OkGoUtils.getInstance().setMonthly(context, new NetSimpleCallBack<Void>() {
            @Override
            public void onSuccess(Void result, String message, String code) {
                ToastUtils.show(context, code);
                userInfo.getUserinfo().setMonthly(userInfo.getUserinfo().getMonthly().equals("1") ? "0" : "1");
            }
        }, userInfo.getUserinfo().getMonthly().equals("1") ? "-1" : "1");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_three;
    }

    @Override
    public UserCenterPresenter getPresenter() {
        return new UserCenterPresenter(context);
    }

    @Override
    public boolean needsErrorLayout() {
        return true;
    }
}
