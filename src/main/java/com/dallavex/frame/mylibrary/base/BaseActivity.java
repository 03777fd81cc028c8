package com.dallavex.frame.mylibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.manager.ActivityManager;
import com.lzy.okgo.OkGo;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.photo.ToastUtils;
import app.rxbus.ApiError;
import app.rxbus.RxBusUtils;
import app.rxbus.SuccessBean;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Base of the app's screens. A screen gives its layout, title and presenter through the hooks
 * below; unless it is full screen, its layout sits under the title bar of activity_base_ui.
 * RxBus events reach onEvent on the main thread while the screen lives.
 */
public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements ResultView {
    public Context context;
    public Context mContext;
    public T presenter;
    public T mPresenter;
    public T mModel;
    public CompositeDisposable disposables = new CompositeDisposable();
    public ActivityManager appManager = ActivityManager.getInstance();
    private View backView;
    private View closeView;
    private TextView titleView;

    public T createPresenter() {
        return createModel();
    }

    public T createModel() {
        return null;
    }

    public int getLayoutId() {
        return getLayoutResId();
    }

    public int getLayoutResId() {
        return getContentLayoutId();
    }

    public int getContentLayoutId() {
        return 0;
    }

    public String getTitleText() {
        return getTitleString();
    }

    public String getTitleString() {
        return null;
    }

    /**
     * Reads the intent's extras before the views are built; returns a title, or null.
     */
    public String parseIntentExtras() {
        return null;
    }

    public boolean isFullScreen() {
        return hideTitleBar();
    }

    public boolean hideTitleBar() {
        return shouldHideTitleBar();
    }

    public boolean shouldHideTitleBar() {
        return false;
    }

    public boolean isToolbarVisible() {
        return false;
    }

    public boolean showAddButton() {
        return false;
    }

    public boolean isRefreshEnabled() {
        return false;
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    public boolean isNeedLogin() {
        return false;
    }

    public boolean useEventBus() {
        return needsEventBus();
    }

    public boolean needsEventBus() {
        return false;
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        mContext = this;
        String extrasTitle = parseIntentExtras();
        if (isFullScreen()) {
            setContentView(getLayoutId());
        } else {
            setContentView(R.layout.activity_base_ui);
            ViewGroup rootLayout = findViewById(R.id.root_layout);
            LayoutInflater.from(this).inflate(getLayoutId(), rootLayout, true);
            backView = findViewById(R.id.back_button);
            closeView = findViewById(R.id.close_button);
            titleView = findViewById(R.id.title_text);
            findViewById(R.id.status_bar_view).setVisibility(View.GONE);
            findViewById(R.id.tv_title_right).setVisibility(isToolbarVisible() ? View.VISIBLE : View.GONE);
            // Kept only when shown, so a screen's own btn_add is the one bound otherwise.
            View addButton = findViewById(R.id.btn_add);
            if (showAddButton()) {
                addButton.setVisibility(View.VISIBLE);
            } else {
                ((ViewGroup) addButton.getParent()).removeView(addButton);
            }
            backView.setOnClickListener(this::onViewClicked);
            closeView.setOnClickListener(this::onViewClicked);
        }
        ButterKnife.bind(this);
        presenter = createPresenter();
        mPresenter = presenter;
        mModel = presenter;
        if (presenter != null) {
            presenter.attachView(this);
        }
        // The title is asked for once the presenter exists: a screen may hand it its extras there.
        if (!isFullScreen()) {
            String title = getTitleText();
            setTitleText(TextUtils.isEmpty(title) ? extrasTitle : title);
        }
        ActivityManager.getInstance().addActivity(this);
        RxBusUtils.subscribeAsyncWithDisposable(SuccessBean.class, disposables, new RxBusUtils.Callback<SuccessBean>() {
            @Override
            public void onSuccess(SuccessBean bean) {
                onEvent(bean);
            }

            @Override
            public void onError(ApiError error) {
            }
        });
        initView();
        initData();
    }

    public void onEvent(SuccessBean bean) {
        onMessageEvent(bean);
    }

    public void onMessageEvent(SuccessBean bean) {
    }

    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title == null ? "" : title);
        }
    }

    /**
     * Shows rightText at the title bar's right (tv_title_right, whose clicks reach onViewClicked)
     * and returns the title.
     */
    public String titleWithRightText(String title, String rightText) {
        TextView rightView = findViewById(R.id.tv_title_right);
        rightView.setText(rightText);
        rightView.setVisibility(View.VISIBLE);
        rightView.setOnClickListener(this::onViewClicked);
        return title;
    }

    public void hideBackButton() {
        backView.setVisibility(View.GONE);
    }

    public View getBackView() {
        return backView;
    }

    public View getCloseView() {
        return closeView;
    }

    /**
     * Hook for screens that show their own loading state.
     */
    public void showLoading() {
    }

    public void onViewClicked(View view) {
        if (view == backView || view == closeView) {
            finish();
        }
    }

    @Override
    public <K> void onRequestSuccess(K result, String code, String msg) {
    }

    /**
     * Errors show as a toast, except "999999", the re-login case that shows its own dialog.
     */
    @Override
    public <K> void onRequestError(String errorCode, String msg) {
        if (!"999999".equals(errorCode)) {
            ToastUtils.show(context, msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        OkGo.getInstance().cancelTag(this);
        ActivityManager.getInstance().removeActivity(this);
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
