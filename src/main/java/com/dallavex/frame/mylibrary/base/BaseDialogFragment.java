/*
 * Base for dialog fragments that inflate a subclass layout into an untitled, transparent-backed
 * dialog and then style the dialog's window. onCreateView strips the title, clears the background,
 * inflates getLayoutId() and passes the root to initViews. onActivityCreated then sets the window
 * animation, blocks cancelling by an outside tap and sizes the width as a share of the screen
 * width. Subclasses can attach getClickListener() to any view that should simply close the dialog.
 */
package com.dallavex.frame.mylibrary.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.AppRes;

/**
 * only DialogFragment base class
 */

public abstract class BaseDialogFragment extends DialogFragment {
    private View rootView;
    /**
     * The clicked view is ignored, so any view given this listener just dismisses the dialog.
     */
    private View.OnClickListener clickListener = (view) ->dismissOnClick(view);
    //弹出宽度系数
    public static final float WIDTH_RATIO = 0.85f;

    //点击后关闭对话框
    private void dismissOnClick(View view) {
        dismiss();
    }
    /**
     * 为dialog设置宽度
     */
    private void setDialogWidth(Context context, Dialog baseDialog, float ratio) {
        Window dialogWindow = baseDialog.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // 获取屏幕尺寸
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        // Dialog宽度为屏幕宽度乘以系数
        int dialogWidth = (int) (screenWidth * ratio);
        // Only the width is set and the height keeps its existing value. Example: a 1080 px wide
        // screen with ratio 0.85 gives (int) 918.0, so 918 px.
        layoutParams.width = dialogWidth;
        dialogWindow.setAttributes(layoutParams);
    }


    public abstract int getLayoutId();
    public abstract void initViews(View rootView);//布局初始化

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * Null or empty text leaves the view's current text, such as a layout default, as it is.
     */
    public void setTextIfNotEmpty(TextView view, CharSequence text)
    {
        if(!TextUtils.isEmpty(text))
        {
            view.setText(text);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        getDialog().getWindow().getAttributes().windowAnimations = AppRes.AnimationStyle.DIALOG_ANIMATION;//添加动画
        getDialog().setCanceledOnTouchOutside(false);//点击取消默认关闭
        setDialogWidth(getContext(),getDialog(),WIDTH_RATIO);//设置弹出框宽度
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is added to the dialog, so this runs
        // before the view is returned.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        rootView = inflater.inflate(getLayoutId(), container, false);
        initViews(rootView);
        return rootView;
    }
}
