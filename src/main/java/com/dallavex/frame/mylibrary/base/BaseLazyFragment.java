/*
 * Lazy-loading variant of the same overlay base. onCreateView builds the root, the content and the
 * optional loading and error overlay, but attaching the presenter, subscribing to the bus and
 * calling initData wait until a view exists and the fragment has been reported visible. Visibility
 * arrives through setUserVisibleHint or onHiddenChanged, and either path reaches loadIfVisible
 * through lazyLoad. needLoad limits that work to once per created view, and onDestroyView clears
 * viewCreated so nothing loads without a view.
 */
package com.dallavex.frame.mylibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dallavex.frame.mylibrary.view.MyButton;

import app.dialog.BasePresenter;
import app.dialog.ResultView;
import app.AppRes;
import app.rxbus.ApiError;
import app.rxbus.RxBusUtils;
import app.rxbus.SuccessBean;
import app.photo.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * MVP传递类
 */

public abstract class BaseLazyFragment<T extends BasePresenter>
        extends Fragment
        implements ResultView, View.OnClickListener {
    public Context context;
    public LinearLayout loadingLayout;
    public ContentLoadingProgressBar progressBar;
    public TextView errorText;
    public ImageView errorImage;
    public MyButton retryButton;
    public ResultView resultHandler;
    /**
     * The inflater from the latest onCreateView, kept for subclasses.
     */
    public LayoutInflater layoutInflater;
    private Unbinder unbinder;
    private Animation overlayAnimation;
    /**
     * True for each new view until loadIfVisible has run for it.
     */
    public boolean needLoad = true;
    public String className = getClass().getSimpleName();
    private CompositeDisposable disposables = new CompositeDisposable();
    private boolean viewCreated;//初始化了view
    /**
     * Starts false, so a fragment that never gets a visibility callback never loads.
     */
    private boolean visibleFlag;
    private boolean overlayClosed;
    public T presenter;
    public abstract int getContentLayoutId();
    public abstract boolean needsErrorLayout();
    public abstract void initData();
    public abstract T getPresenter();

    /**
     * After the overlay closes, or when there is none, every error becomes a toast whatever its
     * code.
     */
    @Override
    public <T> void onRequestError(String code, String message)
    {
        if (needsErrorLayout() && !overlayClosed)
        {
            showError(message);
        }
        else
        {
            ToastUtils.show(context, message);
        }
    }
    /**
     * The returned Unbinder is stored for onDestroyView, which expects this to have run.
     */
    public void bindViews(View view) {
        //绑定初始化
        unbinder = ButterKnife.bind(this, view);
    }
    @Override
    public <T> void onRequestSuccess(T data, String action, String message)
    {
        if (needsErrorLayout() && !overlayClosed)
        {
            hideOverlay();
        }
    }
    public void onLoginEvent(SuccessBean event) {
        if(event.getCommand().equals("rx_login_success")) {
            showLoading();
            if (presenter != null) {
                presenter.loadData();
            }
        }
    }
    /**
     * Needs all three flags. Example: a pager calls setUserVisibleHint(true) before the view
     * exists, so viewCreated is false and nothing happens. onCreateView then sets viewCreated and
     * calls this method, and the load runs. A later call finds needLoad false and does nothing.
     */
    public void loadIfVisible() {
        if (viewCreated && visibleFlag && needLoad) {
            if(getPresenter()!=null) {
                presenter = getPresenter();
                presenter.attachView(this);
            }
            // Cleared before the subscription, so that subscription already sees it as false.
            needLoad = false;
            // 订阅事件
            RxBusUtils.subscribeAsyncWithDisposable(SuccessBean.class, disposables,
                    new RxBusUtils.Callback<SuccessBean>() {
                        @Override
                        public void onSuccess(SuccessBean event) {
                            // Events are acted on only while needLoad is false, that is, after
                            // this load ran and before a new view resets the flag.
                            if(!needLoad){
                                onLoginEvent(event);
                            }
                        }
                        @Override
                        public void onError(ApiError error) {
                        }
                    });
            // Runs after the presenter is attached and the subscription is in place, once per
            // view.
            initData();
        }
    }
    /**
     * 可见时触发加载
     */
    public void lazyLoad() {
        // Both visibility callbacks come through here, so an override changes when loading is
        // attempted.
        loadIfVisible();
    }

    /**
     * 不可见时调用,子类可覆盖
     */
    public void onInvisible() {

    }

    /**
     * Needs the overlay built in onCreateView. The flag is set first, so results that arrive
     * during the fade go to toasts.
     */
    public void hideOverlay() {
        overlayClosed = true;
        loadingLayout.startAnimation(overlayAnimation);
    }

    /**
     * One fixed network message and one fixed parsing message each get their own image and
     * replacement text. Other messages are shown as given, with the data-error image.
     */
    public void showError(String message) {
        if (!overlayClosed) {
            progressBar.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);

            if (message.equals("\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668(1,-1),\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u6216\u7a0d\u540e\u91cd\u8bd5")) {
                errorImage.setImageResource(AppRes.MipmapRes.ERROR_NETWORK_IMAGE);
                errorText.setText("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            } else if (message.equals("\u670d\u52a1\u5668\u6570\u636e\u89e3\u6790\u5f02\u5e38")) {
                errorImage.setImageResource(AppRes.MipmapRes.ERROR_DATA_IMAGE);
                errorText.setText("\u5185\u5bb9\u52a0\u8f7d\u4e0d\u51fa\u6765\u54e6");
            } else {
                errorImage.setImageResource(AppRes.MipmapRes.ERROR_DATA_IMAGE);
                errorText.setText(message);
            }
        }
    }

    /**
     * Changes visibility only; overlayClosed is not reset.
     */
    public void showOverlay() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * As the retry button's listener, a tap shows progress again and asks the presenter to reload.
     */
    @Override
    public void onClick(View v) {
        showLoading();
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        layoutInflater = inflater;
        // Each new view loads again; viewCreated holds only while a view exists.
        needLoad = true;
        View view = inflater.inflate(AppRes.Layout.FRAGMENT_ROOT, container, false);
        // Set before the loadIfVisible call at the end of this method, which needs it.
        viewCreated = true;
        View contentView = getLayoutInflater().inflate(getContentLayoutId(), (ViewGroup)view,false);
        // Inflated with no parent, so its XML root layout params are not applied. The MATCH_PARENT
        // params below give it its size.
        View overlayView = inflater.inflate(AppRes.Layout.OVERLAY, null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT
        );
        contentView.setLayoutParams(layoutParams);
        overlayView.setLayoutParams(layoutParams);
        final FrameLayout contentFrame = view.findViewById(AppRes.Id.CONTENT_FRAME);
        contentFrame.addView(contentView);
        if (needsErrorLayout()) {
            contentFrame.addView(overlayView);
            overlayClosed = false;
            loadingLayout = view.findViewById(AppRes.Id.LOADING_LAYOUT_ID);
            errorImage = view.findViewById(AppRes.Id.ERROR_IMAGE_ID);
            errorText = view.findViewById(AppRes.Id.ERROR_TEXT_ID);
            retryButton = view.findViewById(AppRes.Id.RETRY_BUTTON_ID);
            progressBar = view.findViewById(AppRes.Id.PROGRESS_BAR_ID);
            retryButton.setOnClickListener(this);

            overlayAnimation = AnimationUtils.loadAnimation(context, AppRes.AnimRes.OVERLAY_ANIM);
            overlayAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The removal is posted to the thread's queue rather than done inside the
                    // animation callback.
                    new Handler().post(() -> contentFrame.removeView(overlayView));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        bindViews(view);
        // If the fragment was already reported visible, loading starts now; otherwise the next
        // visibility callback starts it.
        loadIfVisible();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops later visibility callbacks from loading without a view. needLoad stays false until
        // the next onCreateView resets it.
        viewCreated = false;
        disposables.clear();//释放disposables
        if (presenter != null) presenter.detachView();
        if (overlayAnimation != null) overlayAnimation.cancel();
    }

    /**
     * Handles fragments shown or hidden by transactions: showing tries to load and hiding calls
     * onInvisible.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            visibleFlag = true;
            lazyLoad();
        } else {
            visibleFlag = false;
            onInvisible();
        }
    }

    /**
     * Does nothing after the overlay closes. The null checks cover views built without the
     * overlay.
     */
    public void showLoading() {
        if (overlayClosed) {
            return;
        } else if (progressBar != null && errorImage != null && errorText != null && retryButton != null) {
            progressBar.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        }
    }

    /**
     * Handles pager-style visibility, which may arrive before or after the view exists;
     * loadIfVisible handles both orders.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            visibleFlag = true;
            lazyLoad();
        } else {
            visibleFlag = false;
            onInvisible();
        }
    }
}
