/*
 * Base fragment that places a subclass layout in a shared root frame and, when needsErrorLayout()
 * is true, stacks a loading and error overlay over it. onCreateView builds the views, subscribes
 * to bus events, attaches the presenter from getPresenter() and calls initData last. Results come
 * back through the ResultView callbacks: the first success fades the overlay out and removes it,
 * errors before that are shown inside the overlay, and later errors become toasts. The retry
 * button and a login event both show the progress state and call presenter.loadData(), and
 * onDestroyView undoes the binding, the subscriptions and the presenter attachment.
 */
package com.dallavex.frame.mylibrary.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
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

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements ResultView, View.OnClickListener
{
    public Context context;
    public LinearLayout loadingLayout;
    public ContentLoadingProgressBar progressBar;
    public TextView errorText;
    public ImageView errorImage;
    public MyButton retryButton;
    public ResultView resultHandler;
    private Unbinder unbinder;
    private Animation overlayAnimation;
    public String className = getClass().getSimpleName();
    /**
     * onDestroyView clears this, which disposes each subscription but leaves the container usable
     * for the next view.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Becomes true when hideOverlay starts the fade, and goes back to false only when onCreateView
     * adds a new overlay. While it is true, showLoading and showError do nothing and errors become
     * toasts.
     */
    private boolean overlayClosed;
    public View contentView;
    public Activity activity = null;
    /**
     * Stays null when getPresenter() returns null, so each use below is null-checked.
     */
    @Nullable
    public T presenter;

    /**
     * Kept so that onResume skips onVisible while the fragment is hidden.
     */
    private boolean hidden;//当前是否隐藏

    /**
     * 绑定布局
     */
    public abstract int getContentLayoutId();

    /**
     * 是否显示加载界面
     */
    public abstract boolean needsErrorLayout();

    /**
     * 初始化
     */
    public abstract void initData();

    /**
     * 获取实体
     */
    public abstract T getPresenter();

    /**
     * Error code "999999" is silenced only after the overlay is gone, or when there is none; while
     * the overlay shows, the message appears there whatever the code.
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
            if(code.equals("999999"))//此错误码不弹出提示
            {

            }
            else
            {
                ToastUtils.show(context, message);
            }
        }
    }
    @Override
    public <T> void onRequestSuccess(T data, String action, String message)
    {
        // The first success closes the overlay; overlayClosed is set back to false only when
        // onCreateView adds a new overlay, so this happens at most once per created view.
        if (needsErrorLayout() && !overlayClosed)
        {
            hideOverlay();
        }
    }
    //注册事件,子类可覆盖方法
    public void registerEvents()
    {
        // Errors from the bus are ignored. An override of registerEvents that does not call super
        // loses the reload on login.
        RxBusUtils.subscribeAsyncWithDisposable(SuccessBean.class, disposables,
                new RxBusUtils.Callback<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean event) {
                        onLoginEvent(event);
                    }
                    @Override
                    public void onError(ApiError error) {
                    }
                });
    }
    /**
     * Only the "rx_login_success" command reloads. showLoading does nothing if the overlay has
     * already closed.
     */
    public void onLoginEvent(SuccessBean event)
    {
        if(event.getCommand().equals("rx_login_success"))
        {
            showLoading();
            if (presenter != null)
            {
                presenter.loadData();
            }
        }
    }

    /**
     * 界面可见时调用,子类可覆盖
     */
    public void onVisible() {

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        context = getActivity();
        activity = getActivity();
        // The content and overlay are inflated against view_root with attachToRoot false, so
        // nothing is attached yet. The MATCH_PARENT frame params set below replace whatever the
        // XML gave.
        ViewGroup view_root = (ViewGroup)inflater.inflate(AppRes.Layout.FRAGMENT_ROOT,container,false);
        contentView = getLayoutInflater().inflate(getContentLayoutId(), view_root,false);
        final View overlayView = getLayoutInflater().inflate(AppRes.Layout.OVERLAY,view_root,false);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT
        );
        contentView.setLayoutParams(layoutParams);
        overlayView.setLayoutParams(layoutParams);
        final FrameLayout contentFrame = view_root.findViewById(AppRes.Id.CONTENT_FRAME);
        contentFrame.addView(contentView);
        if (needsErrorLayout())
        {
            // Added after the content, so the overlay draws on top of it in the FrameLayout.
            contentFrame.addView(overlayView);
            overlayClosed = false;
            loadingLayout = view_root.findViewById(AppRes.Id.LOADING_LAYOUT_ID);
            errorImage = view_root.findViewById(AppRes.Id.ERROR_IMAGE_ID);
            errorText = view_root.findViewById(AppRes.Id.ERROR_TEXT_ID);
            retryButton = view_root.findViewById(AppRes.Id.RETRY_BUTTON_ID);
            progressBar = view_root.findViewById(AppRes.Id.PROGRESS_BAR_ID);
            retryButton.setOnClickListener(this);
            overlayAnimation = AnimationUtils.loadAnimation(context, AppRes.AnimRes.OVERLAY_ANIM);
            overlayAnimation.setAnimationListener(new Animation.AnimationListener()
            {
                @Override
                public void onAnimationStart(Animation animation)
                {

                }

                @Override
                public void onAnimationEnd(Animation animation)
                {
                    // The removal is posted to the thread's message queue instead of being done
                    // inside the animation callback, so the view tree is not changed while that
                    // callback runs.
                    new Handler().post(() -> contentFrame.removeView(overlayView));
                }

                @Override
                public void onAnimationRepeat(Animation animation)
                {

                }
            });
        }
        //绑定初始化
        unbinder = ButterKnife.bind(this, view_root);
        registerEvents();//注册事件
        // The presenter is attached before initData, so initData can already use it.
        if(getPresenter()!=null) {
            presenter = getPresenter();
            presenter.attachView(this);
        }

        initData();

        return view_root;
    }

    /**
     * The presenter field is kept, and the next onCreateView fetches and attaches a presenter
     * again. Cancelling the animation stops a fade that was still running.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        disposables.clear();//释放disposables
        if (presenter != null) presenter.detachView();
        if (overlayAnimation != null)
            overlayAnimation.cancel();
    }

    /**
     * With onResume, onVisible can run many times: on every resume while the fragment is shown and
     * on every unhide. Overrides should tolerate repeated calls.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        if (!hidden) {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            onVisible();
        }
    }
    /**
     * The null checks let this run when needsErrorLayout() is false and the overlay views were
     * never looked up.
     */
    public void showLoading() {
        if (overlayClosed)
        {
            return;
        }
        else if(progressBar != null && errorImage != null && errorText != null && retryButton != null)
        {
            progressBar.setVisibility(View.VISIBLE);
            errorImage.setVisibility(View.GONE);
            errorText.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        }

    }
    /**
     * The flag is set before the fade starts, so results that arrive during the fade are handled
     * as if the overlay were gone. This needs the overlay to exist, because loadingLayout and
     * overlayAnimation are set only when it is built.
     */
    public void hideOverlay()
    {
        overlayClosed = true;
        loadingLayout.startAnimation(overlayAnimation);
    }

    /**
     * Switches the overlay from progress to the error state with retry. One fixed network message
     * and one fixed parsing message each get their own image and replacement text. Any other
     * message is shown as given, with the data-error image.
     */
    public void showError(String message) {
        if (!overlayClosed)
        {
            progressBar.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);

            if (message.equals("\u65e0\u6cd5\u8fde\u63a5\u5230\u670d\u52a1\u5668(1,-1),\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u6216\u7a0d\u540e\u91cd\u8bd5"))
            {
                errorImage.setImageResource(AppRes.MipmapRes.ERROR_NETWORK_IMAGE);
                errorText.setText("\u7f51\u7edc\u8fde\u63a5\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5");
            }
            else if (message.equals("\u670d\u52a1\u5668\u6570\u636e\u89e3\u6790\u5f02\u5e38"))
            {
                errorImage.setImageResource(AppRes.MipmapRes.ERROR_DATA_IMAGE);
                errorText.setText("\u5185\u5bb9\u52a0\u8f7d\u4e0d\u51fa\u6765\u54e6");
            }
            else
            {
                errorImage.setImageResource(AppRes.MipmapRes.ERROR_DATA_IMAGE);
                errorText.setText(message);
            }
        }
    }

    /**
     * Changes visibility only. overlayClosed is not reset, so showLoading and showError stay
     * inactive after hideOverlay.
     */
    public void showOverlay()
    {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The fragment is the retry button's listener, so a tap returns the overlay to the progress
     * state and asks the presenter to load again.
     */
    @Override
    public void onClick(View v)
    {
        showLoading();
        if (presenter != null)
        {
            presenter.loadData();
        }
    }
    public  int getStatusBarHeight(Context context){
        int result = 0;
        // getIdentifier returns 0 when the system dimension is not found, which leaves the result
        // at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 设置状态栏半透明
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setStatusBarTranslucent(boolean on){
        // Uses the activity captured in onCreateView, so it must be called after that. OR sets and
        // AND-NOT clears only the translucent-status bit, leaving the other window flags as they
        // are.
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
