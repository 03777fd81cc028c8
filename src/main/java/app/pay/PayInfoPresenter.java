/*
 * Fetches payment info as soon as the presenter starts: start sends getPayInfo instead of running
 * the base start, and a PayInfoBean comes back.
 */
package app.pay;

import android.content.Context;

import com.dallavex.frame.mylibrary.bean.PayInfoBean;

import app.dialog.BasePresenter;
import app.dialog.ResultView;

public class PayInfoPresenter extends BasePresenter<ResultView, PayInfoBean> {
    public PayInfoPresenter(Context context) {
        super(context);
    }


    @Override
    public void start() {
        netClient.getPayInfo(context, this);
    }
}
