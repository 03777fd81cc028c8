/*
 * Provides an abstract activity base that stacks a shared title bar, an optional loading and error
 * overlay, and a content layout supplied by the subclass, and ties them to a presenter. onCreate
 * makes the status bar transparent on newer platforms and inflates the base layout. It then adds
 * the subclass content, plus the loading overlay when hasLoadingView returns true, and finally
 * creates the presenter and calls initViews and initData in that order. Presenter results come
 * back through onRequestSuccess and onRequestError, which either fade in the content once or show
 * an error and retry state; contentShown is the shared flag that ends the loading phase. onDestroy
 * releases the event subscriptions, the OkGo requests tagged with this activity, the activity
 * registry entry, the presenter's view and any main-thread handler messages.
 */
package com.dallavex.frame.mylibrary.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.ButterKnife;

import com.dallavex.frame.mylibrary.R;
import com.dallavex.frame.mylibrary.view.MyButton;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.analytics.agent.ActivityLifecycleTracker;
import com.lzy.okgo.OkGo;
import app.dialog.BasePresenter;
import app.dialog.ResultView;
import com.dallavex.frame.mylibrary.manager.ActivityManager;
import lib.frame.app.core.navigation.ActivityUtils;
import app.rxbus.ApiError;
import app.rxbus.RxBusUtils;
import app.rxbus.SuccessBean;
import app.photo.Logger;
import app.photo.ViewUtils;
import app.photo.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Field;

/**
 * 带标题栏的基类
 */

public abstract class BaseUiActivity<T extends BasePresenter> extends AppCompatActivity implements ResultView {
    /**
     * Text on the right of the title bar. Its clicks go to onViewClicked, and the setRightIcon
     * methods place a drawable on its left side.
     */
    public TextView tv_right_text;
    public Context context;
    /**
     * Becomes true when showContent starts the fade-in. From then on showLoading and showError do
     * nothing, and onRequestError shows a toast instead.
     */
    public boolean contentShown;
    /**
     * Holds the event-bus subscription made in onCreate and is disposed in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    public ImageView backButton;
    public ImageView closeButton;
    public TextView titleText;
    /**
     * contentLayout and the error and progress views below are looked up only when hasLoadingView
     * returns true; otherwise they stay null.
     */
    public LinearLayout contentLayout;
    public ImageView errorImage;
    public TextView errorText;
    public MyButton retryButton;
    public RelativeLayout titleBar;
    public View statusBarView;
    public ContentLoadingProgressBar loadingProgressBar;
    public FrameLayout rootLayout;
    /**
     * Loaded only together with the overlay; when it ends, the loading view is removed.
     */
    private Animation showAnimation;
    /**
     * Stays null when createPresenter returns null, and each use in this class checks for null
     * first.
     */
    public T presenter;
    /**
     * Set in onCreate: true on API 19 and above, where the window is made translucent. initViews
     * uses it to show or hide the status bar view.
     */
    public boolean translucentStatusBar;

    /**
     * Returning true makes initViews hide both the title bar and the status bar view.
     */
    public abstract boolean shouldHideTitleBar();

    /**
     * Decides whether the loading overlay is added and whether request results update it.
     */
    public abstract boolean hasLoadingView();

    /**
     * Inflated into the root layout and given match-parent size in both directions.
     */
    public abstract int getContentLayoutId();

    public abstract String getTitleString();

    /**
     * May return null for a screen without a presenter. It is called before initViews and
     * initData, so both can use the presenter.
     */
    public abstract T createPresenter();

    /**
     * Runs near the end of onCreate, after the views, presenter and title bar are set up but
     * before the event subscription.
     */
    public abstract void initData();

    @SuppressLint("CheckResult")
    private void initViews() {
        statusBarView= findViewById(R.id.status_bar_view);
        backButton = findViewById(R.id.back_button);
        closeButton = findViewById(R.id.close_button);

        tv_right_text = findViewById(R.id.tv_title_right);
        titleText = findViewById(R.id.title_text);
        titleBar = findViewById(R.id.title_bar);

        backButton.setOnClickListener(this::onViewClicked);
        closeButton.setOnClickListener(this::onViewClicked);
        tv_right_text.setOnClickListener(this::onViewClicked);
        if(translucentStatusBar){
            statusBarView.setVisibility(View.VISIBLE);
        }else {
            statusBarView.setVisibility(View.GONE);
        }
        if (shouldHideTitleBar()) {
            hideImmersiveBar();
        }
        // A null or empty title string becomes an empty title.
        setTitleText(TextUtils.isEmpty(getTitleString()) ? "" : getTitleString());
        // Removed from the registry again in onDestroy.
        ActivityManager.getInstance().addActivity(this);

        // The whole canonical class name is checked, so a class inside a package whose path
        // contains "login" or "guide" also skips the permission request.
        if (!(getClass().getCanonicalName().contains("login")) && !(getClass().getCanonicalName().contains("guide"))) {
            // RxPermissions emits a single combined result, which is true only if all three
            // permissions are granted. Denying any one of them opens the dialog.
            new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {showPermissionDialog(granted);
                    });
        }
    }

    private void openAppSettings(DialogInterface dialog, int w) {
        ActivityUtils.openAppSettings(this);
    }

    /**
     * Does nothing when the permissions are granted. Otherwise it shows a non-cancelable dialog:
     * the positive button opens the app's settings page and the negative button only closes the
     * dialog.
     */
    private void showPermissionDialog(Boolean granted) throws Exception {
        if (!granted) {
            new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                    .setTitle(R.string.permission_title)
                    .setMessage(R.string.permission_message)
                    .setNegativeButton(R.string.cancel, (d, w) -> {
                    })
                    .setPositiveButton(R.string.go_settings, (d, w) -> openAppSettings(d, w)).setCancelable(false).show();
        }
    }

    /**
     * Uses reflection over the fields declared by the concrete subclass; getDeclaredFields leaves
     * out inherited fields. For each non-null Handler bound to the main looper, it removes all
     * queued messages and callbacks. Handlers on other loopers are left untouched.
     */
    private void clearHandlers() {
        try {
            Field[] fs = getClass().getDeclaredFields();
            if (fs != null && fs.length > 0) {
                for (Field f : fs) {
                    f.setAccessible(true);
                    // Is the field a Handler?
                    if (Handler.class.isAssignableFrom(f.getType())) {
                        Handler h = (Handler) f.get(this);
                        if (h != null) {
                            if (h.getLooper() == Looper.getMainLooper()) {
                                // Is the Handler attached to the UI thread's Looper?
                                h.removeCallbacksAndMessages(null);
                            }
                        }
                        f.setAccessible(false);
                    }
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    public boolean isTranslucentStatusBar() {
        return translucentStatusBar;
    }
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                View v = getCurrentFocus();
                if (isTouchOutsideEditText(v, ev)) {
                    // Finds the view under the touch point, so tapping directly into a second
                    // EditText keeps the keyboard open.
                    View view = ViewUtils.findViewAt(getWindow().getDecorView(), (int) ev.getX(), (int) ev.getY());

                    if (!(view instanceof EditText)) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                            rootLayout.setClickable(true);
                            rootLayout.setFocusable(true);//关键  这样就是焦点不会出现在editview上 而是留在当前页面，输入框里面不会显示输入光标
                            rootLayout.setFocusableInTouchMode(true);//关键
                            rootLayout.requestFocusFromTouch();
                        }
                    }
                }
                return super.dispatchTouchEvent(ev);
            }
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return onTouchEvent(ev);
    }


    /**
     * Only a focused EditText counts; a null or non-EditText view returns false. The edges are
     * exclusive. Example: an EditText at window position (100, 200) sized 300x80 covers x 100 to
     * 400 and y 200 to 280. A touch at (50, 220) returns true, (150, 240) returns false, and a
     * touch exactly at x = 100 counts as outside.
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0],
                    top = location[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }


    /**
     * Both views are inflated with rootLayout as parent but not attached, then given match-parent
     * FrameLayout params. The loading view is always inflated but only added when hasLoadingView
     * is true. It is added after the content, so it is drawn on top. This relies on context
     * already being set, because the animation is loaded with it.
     */
    public void initContentViews() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootLayout = findViewById(R.id.root_layout);
        final View contentView = layoutInflater.inflate(getContentLayoutId(), rootLayout, false);
        final View loadingView = layoutInflater.inflate(R.layout.layout_loading, rootLayout, false);

        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(layoutParams);
        loadingView.setLayoutParams(layoutParams);
        rootLayout.addView(contentView);

        if (hasLoadingView()) {
            rootLayout.addView(loadingView);
            // These lookups work only after the loading view is attached, because findViewById
            // searches the activity's view hierarchy.
            contentLayout = findViewById(R.id.content_layout);
            errorImage = findViewById(R.id.error_image);
            errorText = findViewById(R.id.error_text);
            retryButton = findViewById(R.id.retry_button);
            loadingProgressBar = findViewById(R.id.loading_progress_bar);
            retryButton.setOnClickListener(this::onViewClicked);
            showAnimation = AnimationUtils.loadAnimation(context, R.anim.show_content);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //应该在动画结束后执行这个
                    new Handler().post(() -> removeLoadingView(loadingView));
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 移除加载View
     *
     * @param loadingView
     */
    private void removeLoadingView(final View loadingView) {
        rootLayout.removeView(loadingView);
    }

    /**
     * Subscribes to SuccessBean events on the Rx bus and adds the subscription to the given
     * container. Errors are only logged with the activity's class name; successes go to onRxEvent.
     */
    public void subscribeEvents(CompositeDisposable disposables) {
        RxBusUtils.subscribeWithDisposable(SuccessBean.class, disposables, new RxBusUtils.Callback<SuccessBean>() {
            @Override
            public void onError(ApiError e) {

                Logger.error("onError", context.getClass().getCanonicalName() + e.toString());

            }

            @Override
            public void onSuccess(SuccessBean t) {

                onRxEvent(t);


            }
        });
    }

    /**
     * Only the "rx_login_success" command triggers a reaction: the overlay goes back to the
     * spinner (skipped once content is shown) and the presenter reloads its data.
     */
    public void onRxEvent(SuccessBean successBean) {
        //接受登录成功的通知
        if (successBean.getCommand().equals("rx_login_success")) {
            showLoading();
            if (presenter != null)
                presenter.loadData();
        }
    }


    public void setTitleText(String title) {
        titleText.setText(title);
    }

    public TextView getTitleText() {
        return titleText;
    }

    /**
     * Resets the title-bar background and returns the title unchanged, so it can be used inline,
     * for example as the value returned from getTitleString.
     */
    public String setTitleBarBackgroundReturning(String title){
        titleBar.setBackgroundResource(R.color.title_bar_background);
        return title;
    }

    /**
     * Colors the title bar and the status bar view alike.
     */
    public void setTitleBarColor(int color) {
        titleBar.setBackgroundColor(color);
        statusBarView.setBackgroundColor(color);
    }

    public void resetTitleBarBackground() {
        titleBar.setBackgroundResource(R.color.title_bar_background);
    }

    public void setRightTextResId(int resId) {
        getRightText().setText(resId);
    }

    public void setRightText(String text) {
        getRightText().setText(text);
    }
    /**
     * Follows the same inline pattern: sets the right text and returns the title unchanged.
     */
    public String setRightTextReturning(String title , String text) {
        getRightText().setText(text);
        return title;
    }
    public TextView getRightText() {
        return tv_right_text;
    }

    public void showCloseButton() {
        closeButton.setVisibility(View.VISIBLE);
    }


    public ImageView getCloseButton() {
        return closeButton;
    }

    public void setBackButtonDrawable(Drawable drawable) {
        backButton.setBackgroundDrawable(drawable);
    }

    public void setBackButtonResource(int res) {
        backButton.setImageResource(res);
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public void hideBackButton() {
        backButton.setVisibility(View.GONE);
    }

    public void hideRightText() {
        tv_right_text.setVisibility(View.GONE);
    }

    /**
     * Shows both bars and gives the status bar view its resource color. On API 23 and above it
     * requests light status-bar styling with a full-screen layout.
     */
    public void showTransparentTitleBar(int res) {
        titleBar.setVisibility(View.VISIBLE);
        statusBarView.setVisibility(View.VISIBLE);
        statusBarView.setBackgroundColor(getResources().getColor(R.color.status_bar_background));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }
    /**
     * Unlike hideTitleBar, this also hides the status bar view.
     */
    public void hideImmersiveBar() {
        titleBar.setVisibility(View.GONE);
        statusBarView.setVisibility(View.GONE);
    }
    /**
     * The color value is used for the status bar view.
     */
    public void hideTitleBarWithColor(int color) {
        titleBar.setVisibility(View.GONE);
        statusBarView.setBackgroundColor(color);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    public RelativeLayout getTitleBar() {
        return titleBar;
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
        statusBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Makes the content visible with no animation and without setting contentShown, so the loading
     * and error states can still change afterwards.
     */
    public void showContentLayout() {
        contentLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Runs the fade-in at most once. contentShown is set right away, so repeated successes do not
     * restart it. onRequestSuccess calls this only when hasLoadingView is true, which is when
     * showAnimation and contentLayout exist.
     */
    public void showContent() {

        if (!contentShown) {

            contentLayout.startAnimation(showAnimation);
            contentShown = true;
        }
    }

    /**
     * Replaces the spinner with the error image, text and retry button. Two exact message strings
     * each get a specific image and replacement text; any other message is shown as-is with the
     * generic image.
     */
    public void showError(String errorString) {
        if (!contentShown) {
            Log.e("asdasdasd", errorString);
            loadingProgressBar.setVisibility(View.GONE);
            errorImage.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
            if (errorString.equals("无法连接到服务器(1,-1),请检查你的网络或稍后重试")) {
                errorImage.setImageResource(R.mipmap.network_error);
                errorText.setText("网络连接失败，请重试");
            } else if (errorString.equals("服务器数据解析异常")) {
                errorImage.setImageResource(R.mipmap.load_error);
                errorText.setText("内容加载不出来哦");
            } else {
                errorImage.setImageResource(R.mipmap.load_error);
                errorText.setText(errorString);
            }
        }
    }

    /**
     * Does nothing once content is shown or when the overlay views were never looked up.
     */
    public void showLoading() {

        if (!contentShown) {
            if (loadingProgressBar != null && errorImage != null && errorText != null && retryButton != null) {
                loadingProgressBar.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
                errorText.setVisibility(View.GONE);
                retryButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 and 20 this relies on the translucent-status flag. From API 21 that flag is
        // cleared again; the window instead draws a transparent system-bar background and lays its
        // content out full-screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            // 透明状态栏
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and above these visibility flags replace the earlier ones rather than
                // being combined with them, so LAYOUT_STABLE is dropped.
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // On API 24 and above this sets a private DecorView field for the
                    // semi-transparent status bar color to transparent. Any lookup failure is
                    // printed and the window keeps its default.
                    Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                    Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                    field.setAccessible(true);
                    field.setInt(window.getDecorView(), Color.TRANSPARENT); //改为透明
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
            translucentStatusBar = true;
        } else {
            translucentStatusBar = false;
        }


        // Must be set before initContentViews, which loads the fade-in animation with this
        // context.
        context = this;
        setContentView(R.layout.activity_base_ui);
        // Must follow setContentView, because root_layout comes from the base layout. It must also
        // precede ButterKnife.bind, so views in the subclass layout exist when they are bound.
        initContentViews();
        ButterKnife.bind(this);
        // The presenter is attached before initViews and initData so both, and the retry button,
        // can reach it.
        if (createPresenter() != null) {
            presenter = createPresenter();
            presenter.attachView(this);
        }
        initViews();
        initData();

        subscribeEvents(disposables);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearHandlers();
        disposables.dispose();
       // Cancels any pending OkGo requests that were tagged with this activity.
       OkGo.getInstance().cancelTag(this);
        ActivityManager.getInstance().removeActivity(this);
        if (presenter != null) {
            presenter.detachView();
        }
        if (showAnimation != null)
            showAnimation.cancel();


    }

    @Override
    public <T> void onRequestError(String errorCode, String msg) {
        // While the overlay is still loading, errors are shown in it. Otherwise a toast is shown,
        // except for error code "999999", which stays silent.
        if (hasLoadingView() && !contentShown) {
            showError(msg);
        } else {
            if (!errorCode.equals("999999"))
                ToastUtils.show(context, msg);
        }
    }

    @Override
    public <T> void onRequestSuccess(T result, String code, String msg) {
        // Success only matters during the loading phase; later results leave the views unchanged
        // here.
        if (hasLoadingView() && !contentShown) {
            showContent();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityLifecycleTracker.onPause(this);
    }


    @Override
    public void onResume() {
        ActivityLifecycleTracker.onResume(this);
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites the fragment state that super just saved with null, so fragments are not
        // restored from saved state when the activity is recreated.
        outState.putParcelable("android:support:fragments", null);
    }

    /**
     * The back and close buttons both finish the activity. Retry shows the spinner again and asks
     * the presenter to reload.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.back_button) {
            finish();
        } else if (id == R.id.close_button) {
            finish();
        } else if (id == R.id.retry_button) {
            showLoading();
            if (presenter != null)
                presenter.loadData();

        }
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so the bounds are set to its
     * minimum size first. The icon goes on the left of the right-hand text.
     */
    public void setRightIcon(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightText().setCompoundDrawables(drawable, null, null, null);
    }
    public String setRightIconReturning(String title,Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightText().setCompoundDrawables(drawable, null, null, null);
        return title;
    }

    /**
     * Does not call super, so only the custom title text changes.
     */
    @Override
    public void setTitle(int titleId) {
        titleText.setText(getString(titleId));
    }

    public void setRightIconRes(int res) {
        Drawable drawable = getResources().getDrawable(res);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        getRightText().setCompoundDrawables(drawable, null, null, null);
    }

}
