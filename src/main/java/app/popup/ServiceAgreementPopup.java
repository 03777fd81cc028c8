/*
 * Modal agreement dialog: neither the back key nor an outside touch closes it, so it ends only
 * through its buttons. All three buttons report to a single AgreementListener, and only confirm
 * dismisses the dialog itself. showWithAgreements relabels the two main buttons. When the message
 * names both documents, it turns each name into a link that opens a web page through
 * ActivityUtils.
 */
package app.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.view.MyButton;
import com.dallavex.seek.R;

import app.dialog.BaseDialog;
import lib.frame.app.core.navigation.ActivityUtils;

public class ServiceAgreementPopup extends BaseDialog {

    public TextView titleView;
    public TextView messageView;
    public MyButton confirmButton;
    public MyButton closeButton;
    public MyButton cancelButton;

    private AgreementListener listener;

    public ServiceAgreementPopup(Context context) {
        super(context);
    }


    @Override
    public boolean isCancelable() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getAnimStyle() {
        return R.style.app_dialog_animation;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getLayoutId() {
        return R.layout.pop_sevice_yingsi;
    }

    /**
     * Close and cancel do not dismiss the dialog themselves; the listener decides what happens.
     * All three buttons share onButtonClick, so the listener tells them apart by the view it receives.
     */
    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onButtonClick(view);
        }
    }

    private void onCancelClicked(View view) {
        if (listener != null) {
            listener.onButtonClick(view);
        }
    }

    private void onConfirmClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onButtonClick(view);
        }
    }

    @Override
    public void onInitView() {
        titleView = findViewById(R.id.pop_title);
        messageView = findViewById(R.id.pop_msg);
        confirmButton = findViewById(R.id.pop_confirm);
        closeButton = findViewById(R.id.pop_diss);
        cancelButton = findViewById(R.id.diss);

        closeButton.setOnClickListener(this::onCloseClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
        confirmButton.setOnClickListener(this::onConfirmClicked);
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }


    public void showMessage(String msg) {
        super.showDialog();
        messageView.setText(msg);
    }

    public void showTitleAndMessage(String title, String msg) {
        super.showDialog();
        titleView.setText(title);
        messageView.setText(msg);
    }

    /**
     * leftBtn labels the confirm button and rightBtn labels the close button. msg must be non-null
     * because contains is called on it.
     */
    public void showWithAgreements(String title, String msg, String leftBtn, String rightBtn) {
        super.showDialog();
        titleView.setText(title);
        messageView.setText(msg);
        confirmButton.setText(leftBtn);
        closeButton.setText(rightBtn);
        // Links are added only when both markers occur; otherwise the plain text set above stays.
        // Each span starts at the first occurrence of its marker and covers 6 characters, the
        // marker's full length including its brackets. For example, a marker at index 10 gets a
        // span from 10 to 16.
        if (msg.contains("《用户协议》") && msg.contains("《隐私政策》")) {
            SpannableStringBuilder sb = new SpannableStringBuilder(msg);
            sb.setSpan(userAgreementSpan, msg.indexOf("《用户协议》"), msg.indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            sb.setSpan(privacySpan, msg.indexOf("《隐私政策》"), msg.indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes taps to the ClickableSpans; without it the links would not
            // react.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(sb);
            // A fully transparent highlight hides the colored flash a tapped span would otherwise
            // get.
            messageView.setHighlightColor(Color.parseColor("#00000000"));
        }
    }

    /**
     * Opens the user agreement URL from HttpCode through ActivityUtils.openWebPage, using the
     * context held by the dialog.
     */
    public ClickableSpan userAgreementSpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            // 用户协议
            ActivityUtils.openWebPage(context, "用户协议", HttpCode.URL_AGREEMENT);
        }

        // Both spans draw in the same blue with no underline, replacing the default link style.
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2A7FF6"));
            ds.setUnderlineText(false);


        }
    };

    /**
     * Works like userAgreementSpan but opens the privacy policy URL.
     */
    public ClickableSpan privacySpan = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            // 隐私政策
            ActivityUtils.openWebPage(context, "隐私政策", HttpCode.URL_PRIVACY);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#2A7FF6"));
            ds.setUnderlineText(false);

        }
    };

    public interface AgreementListener {
        void onButtonClick(View view);
    }
}
