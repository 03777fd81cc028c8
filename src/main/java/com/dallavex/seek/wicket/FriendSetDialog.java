package com.dallavex.seek.wicket;

import android.content.Context;
import android.view.Gravity;

import com.dallavex.seek.R;

import app.AppRes;
import app.dialog.BaseDialog;

/**
 * A friend row's settings sheet: "编辑备注" reports action 1, "移除好友" action 2; each closes it.
 */
public class FriendSetDialog extends BaseDialog {
    private OnActionListener listener;

    public FriendSetDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_friend_set;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getAnimStyle() {
        return AppRes.AnimationStyle.popup_anim;
    }

    @Override
    public void onInitView() {
        findViewById(R.id.tv_remark).setOnClickListener(v -> onAction(1));
        findViewById(R.id.tv_delete).setOnClickListener(v -> onAction(2));
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
    }

    private void onAction(int type) {
        dismiss();
        if (listener != null) {
            listener.onAction(type);
        }
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    /**
     * The caller keeps the row position; the sheet only shows.
     */
    public void show(int position) {
        showDialog();
    }

    public interface OnActionListener {
        void onAction(int type);
    }
}
