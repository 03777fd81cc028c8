// Stand-in for SmoothRefreshLayout's MaterialSmoothRefreshLayout (not served): a layout whose
// downward pull at the top of its content, or autoRefresh(), starts a refresh until refreshComplete().
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class MaterialSmoothRefreshLayout extends FrameLayout {

    public interface OnRefreshListener {
        void onRefreshing();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public MaterialSmoothRefreshLayout(Context context) {
        super(context);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefreshing();
        }
    }

    public void refreshComplete() {
        refreshing = false;
    }

    /**
     * A pull is taken over once it moves down while the content cannot scroll further up.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getY() > downY
                && (content == null || !content.canScrollVertically(-1));
    }

    /**
     * Released after a pull of at least a tenth of the layout's height (and 16 px), it refreshes.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getY() - downY >= Math.max(16, getHeight() / 10f)) {
            autoRefresh();
        }
        return true;
    }
}
