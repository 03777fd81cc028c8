/*
 * Bottom sheet that shares the app's download link, with a fixed title and description, through
 * ShareUtils.shareWeb, either to a WeChat chat or to Moments. It fades in, stretches to full
 * width, and closes on the back key, an outside touch or its cancel button. Each share button
 * dismisses the sheet first and then starts the share.
 */
package app.popup;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.seek.R;

import social.share.SharePlatform;
import app.dialog.BaseDialog;
import app.dialog.Constants;
import shared.app.common.base.util.ShareUtils;

public class SharePopup extends BaseDialog {

    private TextView wechatShareButton;
    private TextView wechatMomentsButton;

    public SharePopup(Context context) {
        super(context);
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getAnimStyle() {
        return R.style.AnimationFade;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_share;
    }

    /**
     * context is cast to Activity, so this popup must be built with an Activity context or the
     * cast throws ClassCastException.
     */
    private void onWechatShareClicked(View view) {
        dismiss();
        ShareUtils.shareWeb((Activity) context, Constants.SHARE_TITLE, Constants.SHARE_DESCRIPTION, HttpCode.URL_SHARE_LINK_DOWN_YINGYONGBAO, SharePlatform.WEIXIN);
    }

    private void onMomentsShareClicked(View view) {
        dismiss();
        ShareUtils.shareWeb((Activity) context, Constants.SHARE_TITLE, Constants.SHARE_DESCRIPTION, HttpCode.URL_SHARE_LINK_DOWN_YINGYONGBAO, SharePlatform.WEIXIN_CIRCLE);
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public void onWindowParamsChanged(WindowManager.LayoutParams layoutParams) {
        // The sheet spans the full screen width.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onInitView() {
        wechatShareButton = findViewById(R.id.btn_wechat);
        // The layout's btn_alipay id holds the Moments button, and pop_confirm serves as the
        // cancel button.
        wechatMomentsButton = findViewById(R.id.btn_alipay);

        wechatShareButton.setOnClickListener(this::onWechatShareClicked);
        wechatMomentsButton.setOnClickListener(this::onMomentsShareClicked);
        findViewById(R.id.pop_confirm).setOnClickListener(this::onCancelClicked);
    }
}
