package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.AppRes;

/**
 * Base of the app's popups: a dialog window holding getLayoutId(), placed at getGravity() with the
 * window animation getAnimStyle(). The views exist once the constructor has run onInitView().
 * show() and showDialog() both show it; a subclass that overrides showDialog() gets both.
 */
public abstract class BaseDialog extends Dialog {
    public Context context;

    public BaseDialog(Context context) {
        super(context, AppRes.Style.appDialog);
        this.context = context;
        setContentView(getLayoutId());
        setCancelable(isCancelable());
        setCanceledOnTouchOutside(isCanceledOnTouchOutside());
        Window window = getWindow();
        window.setGravity(getGravity());
        window.setWindowAnimations(getAnimStyle());
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        onWindowParamsChanged(layoutParams);
        window.setAttributes(layoutParams);
        onInitView();
    }

    public boolean isCancelable() {
        return true;
    }

    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    public int getAnimStyle() {
        return AppRes.AnimationStyle.DIALOG_ANIMATION;
    }

    public int getGravity() {
        return Gravity.CENTER;
    }

    public abstract int getLayoutId();

    public abstract void onInitView();

    /**
     * Hook to change the window's size or position before it is shown.
     */
    public void onWindowParamsChanged(WindowManager.LayoutParams layoutParams) {
    }

    public void showDialog() {
        super.show();
    }

    @Override
    public void show() {
        showDialog();
    }

    /**
     * Puts the cursor in the field and opens the keyboard for it.
     */
    public void focusEditText(Context context, EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
