/*
 * Shows a screen of purchase price options loaded by the presenter, lets the user pick one option
 * and a payment type, and then fetches payment parameters to start either an in-app WeChat or
 * Alipay payment or an external pay page. initData wires the price adapter, the PayTypePopup, the
 * PayHelper and a blocking progress dialog, and then starts the presenter. onRequestSuccess fills
 * the list and the intro texts. The buy button opens the popup, whose listener calls requestPay.
 * When the screen resumes after an external pay page, onResume waits three seconds and then calls
 * queryPayStatus, which on success calls showSuccess. fspayBean, aliPayInfoH5 and afterPay carry
 * state between requestPay, onResume and the status query.
 */
package com.dallavex.seek.ui.buy;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dallavex.frame.mylibrary.base.BaseUiActivity;
import com.dallavex.frame.mylibrary.bean.PayBean;
import com.dallavex.frame.mylibrary.bean.PayInfoBean;
import com.dallavex.frame.mylibrary.net.HttpCode;
import com.dallavex.frame.mylibrary.net.NetSimpleCallBack;
import com.dallavex.frame.mylibrary.net.OkGoUtils;
import com.dallavex.seek.R;
import com.dallavex.seek.adapter.BuyPriceAdapter;

import app.core.frame.base.pay.PayHelper;
import com.dallavex.frame.mylibrary.manager.ActivityManager;
import lib.frame.app.core.navigation.ActivityUtils;
import app.rxbus.SuccessBean;
import app.photo.PrefsHelper;
import app.photo.ToastUtils;
import app.pay.PayInfoPresenter;
import app.popup.PayTypePopup;

import java.util.ArrayList;

public class UnlockFunctionActivity extends BaseUiActivity<PayInfoPresenter> {
    @BindView(R.id.rv_price)
    public RecyclerView rvPrice;
    @BindView(R.id.tv_1)
    public TextView tv_1;
    @BindView(R.id.tv_2)
    public TextView tv_2;
    @BindView(R.id.tv_3)
    public TextView tv_3;
    @BindView(R.id.img)
    public ImageView img;
    private BuyPriceAdapter priceAdapter = new BuyPriceAdapter(new ArrayList<>());
    private PayTypePopup buyHelper;
    private PayHelper payHelper;
    /**
     * Toggled by tapping img; each tap swaps the icon between its two images.
     */
    private boolean xieyiState = true;
    /**
     * Set by requestPay from the server reply. Non-null means an external pay page is used for
     * WeChat, and queryPayStatus takes its order number from it.
     */
    private PayBean.FspayBean fspayBean;
    private ProgressDialog progressDialog;
    /**
     * Gates the status query in onResume. onRxEvent sets it on a "pay_pay" event, and onResume
     * sets it after every resume.
     */
    private boolean afterPay;
    /**
     * Non-empty means Alipay went through an H5 page, so onResume also treats the screen as
     * returning from payment.
     */
    private String aliPayInfoH5;
    private String msg = "正在查询中...";

    @Override
    public boolean shouldHideTitleBar() {
        return false;
    }

    @Override
    public boolean hasLoadingView() {
        return true;
    }

    @Override
    public PayInfoPresenter createPresenter() {
        return new PayInfoPresenter(context);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_unlock_function;
    }

    @Override
    public String getTitleString() {
        return "解锁功能";
    }

    @Override
    public <T> void onRequestSuccess(T result, String type, String msg) {
        super.onRequestSuccess(result, type, msg);
        // Assumes the presenter's only result type is PayInfoBean; any other type fails this cast.
        PayInfoBean payInfoBean = (PayInfoBean) result;
        Log.e("dasdasdasd", new Gson().toJson(payInfoBean));
        priceAdapter.setNewData(payInfoBean.getList());
        // Maps the first three intro entries onto tv_1 to tv_3. Extra entries are ignored, and
        // with fewer than three the remaining views keep their layout text.
        for (int i = 0; i < payInfoBean.getIntro().size(); i++) {
            if (i == 0) {
                tv_1.setText(payInfoBean.getIntro().get(i));
            }
            if (i == 1) {
                tv_2.setText(payInfoBean.getIntro().get(i));
            }
            if (i == 2) {
                tv_3.setText(payInfoBean.getIntro().get(i));
            }
        }
        // The popup only receives pay info when the reply carries it; otherwise it keeps whatever
        // it had before.
        if (payInfoBean.getInfo() != null)
            buyHelper.setPayInfo(payInfoBean.getInfo());
    }

    @Override
    public void onRxEvent(SuccessBean successBean) {
        super.onRxEvent(successBean);
        if (successBean.getCommand().equals("pay_pay")) {
            afterPay = true;
        }
    }

    @Override
    public void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //设置白底黑字
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        rvPrice.setLayoutManager(new LinearLayoutManager(context));
        rvPrice.setAdapter(priceAdapter);
        // Single-selection is kept by selectPriceItem; requestPay later reads that selection.
        priceAdapter.setOnItemClickListener((adapter, view, position) -> selectPriceItem(adapter, view, position));

        payHelper = new PayHelper(context);
        buyHelper = new PayTypePopup(context);
        // The popup reports the chosen payment type string, and only "weixin" is treated as WeChat
        // by requestPay.
        buyHelper.setListener(payStyle -> requestPay(payStyle));

        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(msg);
        // swallow all key events so the dialog cannot be dismissed while querying
        progressDialog.setOnKeyListener((DialogInterface dialog, int keyCode, KeyEvent event) -> true);
        // The views, adapter and popup above must exist before this call, because the presenter's
        // reply lands in onRequestSuccess, which touches all of them.
        presenter.start();
    }

    private void selectPriceItem(BaseQuickAdapter adapter, View view, int position) {
        // Marks every item "0" and then the tapped one "1", so at most one item holds "1" and
        // requestPay finds it with a simple scan.
        for (int i = 0; i < priceAdapter.getData().size(); i++) {
            priceAdapter.getData().get(i).setSelect("0");
        }
        priceAdapter.getData().get(position).setSelect("1");
        priceAdapter.notifyDataSetChanged();
    }

    private void requestPay(String payStyle) {
        // Stays empty when no price item is selected; the request is then sent with an empty id.
        String id = "";
        for (int i = 0; i < priceAdapter.getData().size(); i++) {
            if (priceAdapter.getData().get(i).getSelect().equals("1")) {
                id = priceAdapter.getData().get(i).getId();
                break;
            }
        }
        OkGoUtils.getInstance().getPaySkInfo(context, new NetSimpleCallBack<PayBean>() {
            @Override
            public void onSuccess(PayBean payBean, String type, String msg) {
                fspayBean = payBean.getFspay();
                aliPayInfoH5 = payBean.getAliPayInfoH5();
                Log.e("dasdasdasda", new Gson().toJson(payBean));
                // A non-null fspay in the reply overrides the native WeChat SDK call with an
                // external page, and a non-empty H5 link does the same for Alipay.
                if (payStyle.equals("weixin")) {
                    if (fspayBean == null) {
                        payHelper.payWithWechat(payBean.getWxPayInfo());
                    } else {
                        ActivityUtils.openPayPage(context, "跳转中", payBean.getFspay().getPayUrl(), payBean.getFspay().getPayUrl());
                    }
                } else {
                    if (TextUtils.isEmpty(aliPayInfoH5))
                        payHelper.payWithAlipay(payBean.getAliPayInfo(), () -> showSuccess());
                    else {
                        ActivityUtils.openPayPage(context, "跳转中", payBean.getAliPayInfoH5(), payBean.getAliPayInfoH5());
                    }
                }


            }
        }, new String[]{payStyle, id});
    }

    private void showSuccess() {
        ToastUtils.show(context, "开通成功");
        // Records the unlocked level in preferences before this screen is closed through
        // ActivityManager.
        PrefsHelper.getInstance().put("level", "1");
        ActivityManager.getInstance().finishActivity(UnlockFunctionActivity.class);
    }

    /**
     * 查询支付状态
     */
    private void queryPayStatus() {
        OkGoUtils.getInstance().getFsPayStatus(this, new NetSimpleCallBack<Void>() {
            @Override
            public void onSuccess(Void result, String type, String msg) {
                // Either outcome dismisses the blocking dialog. On error, fspayBean is cleared so
                // a later resume does not query the same order again.
                progressDialog.dismiss();
                showSuccess();
            }

            @Override
            public void onError(String type, String msg) {
                super.onError(type, msg);
                fspayBean = null;
                progressDialog.dismiss();
            }
        }, new String[]{fspayBean.getOrderNo()});
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume finds both values unset and only arms afterPay. After requestPay has
        // set a pay page and the user returns, the next resume shows the dialog and queries the
        // status 3000 ms later.
        if (fspayBean != null || !TextUtils.isEmpty(aliPayInfoH5)) {
            if (afterPay) {
                progressDialog.show();
                new Handler().postDelayed(() -> {
                    queryPayStatus();
                }, 3000);
            }
        }
        afterPay = true;
    }

    @OnClick({R.id.btn_buy, R.id.img, R.id.btn_xieyi, R.id.btn_zhengce})
    @Override
    public void onViewClicked(View view) {
        super.onViewClicked(view);
        switch (view.getId()) {
            case R.id.btn_buy:
                buyHelper.show();
                break;
            case R.id.img:
                // Flips xieyiState and picks the matching icon: it becomes false with the yellow
                // image and true with the gray one.
                if (xieyiState) {
                    xieyiState = false;
                    img.setBackgroundResource(R.mipmap.yellowyuan);
                } else {
                    xieyiState = true;
                    img.setBackgroundResource(R.mipmap.grayyuan);
                }
                break;
            case R.id.btn_xieyi:
                ActivityUtils.openWebPage(context, "用户协议", HttpCode.URL_AGREEMENT);
                break;
            case R.id.btn_zhengce:
                ActivityUtils.openWebPage(context, "隐私政策", HttpCode.URL_PRIVACY);
                break;
        }
    }
}
