// Stand-in for Android-PickerView's BasePickerView (g.c.a.h.a, not served): a bar with cancel, title and confirm over a line showing the current choice, added to the given decor view when shown.
package g.c.a.h;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class a {
    private final ViewGroup decorView;
    private final LinearLayout root;
    private final TextView valueView;

    protected a(Context context, ViewGroup decorView, String title, String cancelText, String submitText) {
        this.decorView = decorView;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = text(context, cancelText);
        TextView titleView = text(context, title);
        TextView submit = text(context, submitText);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        valueView = text(context, "");
        root.addView(bar);
        root.addView(valueView);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            dismiss();
            onSubmit(v);
        });
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(30, 30, 30, 30);
        return view;
    }

    /**
     * Shows the picker at the bottom of the decor view.
     */
    public void x() {
        valueView.setText(currentValue());
        if (root.getParent() == null) {
            decorView.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    private void dismiss() {
        decorView.removeView(root);
    }

    protected abstract String currentValue();

    protected abstract void onSubmit(View v);
}
