// Stand-in for the payment SDK callers (WeChat Pay and Alipay, not served): no wallet app is here, so every payment answers unpaid.
package app.core.frame.base.pay;

import android.content.Context;

import app.photo.ToastUtils;

public class PayHelper {
    private final Context context;

    public PayHelper(Context context) {
        this.context = context;
    }

    /**
     * wxPayInfo: the order parameters the WeChat SDK takes.
     */
    public void payWithWechat(String wxPayInfo) {
        ToastUtils.show(context, "支付未完成");
    }

    /**
     * aliPayInfo: the signed order string the Alipay SDK takes; the listener hears only of a paid
     * order.
     */
    public void payWithAlipay(String aliPayInfo, OnPaySuccessListener listener) {
        ToastUtils.show(context, "支付未完成");
    }

    public interface OnPaySuccessListener {
        void onPaySuccess();
    }
}
