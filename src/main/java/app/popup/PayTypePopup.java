/*
 * Centered dialog that lets the user pick a payment method and reports it as the string "weixin"
 * or "alipay". onInitView prepares one checkmark drawable and shares it between the two option
 * handlers, which move the checkmark and update selectedPayType. Confirm dismisses the dialog and
 * passes that value to the PayTypeListener. showDialog applies the flags from a
 * PayInfoBean.InfoBean, set earlier through setPayInfo, to show or hide each option and its
 * discount icon.
 */
package app.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.seek.R;

import app.dialog.BaseDialog;

public class PayTypePopup extends BaseDialog {

    private LinearLayout wechatLayout;
    private ImageView wechatDiscountIcon;
    private LinearLayout alipayLayout;
    private ImageView alipayDiscountIcon;
    private TextView wechatButton;
    private TextView alipayButton;
    private PayTypeListener listener;
    private PayInfoBean.InfoBean payInfo;
    /**
     * Reported when the user confirms without tapping an option.
     */
    private String selectedPayType = "alipay";

    public PayTypePopup(Context context) {
        super(context);
    }


    @Override
    public boolean isCancelable() {
        return true;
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
        return R.layout.pop_pay_type;
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom in that order. Both buttons keep
     * their left icon and lose the right one, then the tapped button gets the checkmark on the
     * right, so only one option is marked at a time.
     */
    private void selectWechat(Drawable checkDrawable, View view) {
        wechatButton.setCompoundDrawables(wechatButton.getCompoundDrawables()[0], null, null, null);
        alipayButton.setCompoundDrawables(alipayButton.getCompoundDrawables()[0], null, null, null);
        wechatButton.setCompoundDrawables(wechatButton.getCompoundDrawables()[0], null, checkDrawable, null);
        selectedPayType = "weixin";
    }

    /**
     * Mirror of selectWechat with the two buttons' roles swapped.
     */
    private void selectAlipay(Drawable checkDrawable, View view) {
        wechatButton.setCompoundDrawables(wechatButton.getCompoundDrawables()[0], null, null, null);
        alipayButton.setCompoundDrawables(alipayButton.getCompoundDrawables()[0], null, null, null);
        alipayButton.setCompoundDrawables(alipayButton.getCompoundDrawables()[0], null, checkDrawable, null);
        selectedPayType = "alipay";
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        dismiss();
        if (listener != null) {
            listener.onPayTypeSelected(selectedPayType);
        }
    }

    @Override
    public void onInitView() {
        Drawable checkDrawable = context.getResources().getDrawable(R.mipmap.ic_login_checklist_s);
        // setCompoundDrawables draws with the drawable's own bounds, so without this line the
        // checkmark would have zero size and not appear.
        checkDrawable.setBounds(0, 0, checkDrawable.getMinimumWidth(), checkDrawable.getMinimumHeight());

        wechatLayout = findViewById(R.id.ll_wechat);
        wechatDiscountIcon = findViewById(R.id.img_wechat_youhui);
        alipayLayout = findViewById(R.id.ll_alipay);
        alipayDiscountIcon = findViewById(R.id.img_alipay_youhui);
        wechatButton = findViewById(R.id.btn_wechat);
        alipayButton = findViewById(R.id.btn_alipay);

        wechatButton.setOnClickListener(v -> selectWechat(checkDrawable, v));
        alipayButton.setOnClickListener(v -> selectAlipay(checkDrawable, v));
        findViewById(R.id.pop_diss).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.pop_confirm).setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public void showDialog() {
        super.showDialog();
        // The flags are read at each show, so setPayInfo must be called before showDialog. A value
        // of "1" shows a view and any other value hides it. Without payInfo, the layout's own
        // visibility stays.
        if (payInfo != null) {
            wechatLayout.setVisibility(payInfo.getShow_wechat().equals("1") ? View.VISIBLE : View.GONE);
            wechatDiscountIcon.setVisibility(payInfo.getShow_wechat().equals("1") ? View.VISIBLE : View.GONE);
            alipayLayout.setVisibility(payInfo.getShow_alipay().equals("1") ? View.VISIBLE : View.GONE);
            alipayDiscountIcon.setVisibility(payInfo.getShow_alipay_discounts().equals("1") ? View.VISIBLE : View.GONE);
        }
    }

    public void setPayInfo(PayInfoBean.InfoBean info) {
        this.payInfo = info;
    }

    public void setListener(PayTypeListener listener) {
        this.listener = listener;
    }

    public interface PayTypeListener {
        void onPayTypeSelected(String type);
    }
}
