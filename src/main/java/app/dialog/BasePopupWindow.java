package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup window built from the subclass's layout, size and animation. dimWindow dims the screen
 * behind it; the subclass shows the popup and restores the screen when it closes.
 */
public abstract class BasePopupWindow extends PopupWindow {
    protected Context context;

    public BasePopupWindow(Context context) {
        super(context);
        this.context = context;
        setContentView(LayoutInflater.from(context).inflate(getLayoutResId(), null));
        setWidth(getPopupWidth());
        setHeight(getPopupHeight());
        setAnimationStyle(getAnimationStyle());
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(isTouchOutsideDismissible());
    }

    public abstract int getLayoutResId();

    public abstract int getPopupWidth();

    public abstract int getPopupHeight();

    public abstract boolean isTouchOutsideDismissible();

    public abstract int getAnimationStyle();

    /**
     * The context must be an Activity.
     */
    public void dimWindow() {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
    }
}
