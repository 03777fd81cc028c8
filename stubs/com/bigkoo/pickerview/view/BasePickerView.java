// Stand-in for Android-PickerView (not served): the base of its pickers, a panel with a title,
// the picker's own views, "取消" and "确认" put at the bottom of a parent view.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePickerView {
    final Context context;
    private final ViewGroup parent;
    private final String title;
    private LinearLayout panel;

    BasePickerView(Context context, ViewGroup parent, String title) {
        this.context = context;
        this.parent = parent;
        this.title = title;
    }

    abstract void addContent(LinearLayout panel);

    /**
     * Hands the current selection to the listener; panel is the view passed with it.
     */
    abstract void returnData(LinearLayout panel);

    /**
     * Shows the picker; "确认" returns the selection, both buttons close it.
     */
    public void show() {
        if (panel != null) {
            return;
        }
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        Button confirm = new Button(context);
        confirm.setText("确认");
        confirm.setOnClickListener(v -> {
            returnData(panel);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(confirm);
        panel.addView(bar);
        addContent(panel);
        parent.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private void dismiss() {
        parent.removeView(panel);
        panel = null;
    }
}
