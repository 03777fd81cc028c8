// Stand-in for Android-PickerView (not served): its options picker, one choice per item
// (setPicker sets the items), starting at the default index.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final int defaultIndex;
    private List<String> items = new ArrayList<>();
    private RadioGroup group;

    public OptionsPickerView(Context context, ViewGroup parent, String title, OnOptionsSelectListener listener, int defaultIndex) {
        super(context, parent, title);
        this.listener = listener;
        this.defaultIndex = defaultIndex;
    }

    public void setPicker(List<String> items) {
        this.items = items;
    }

    @Override
    void addContent(LinearLayout panel) {
        group = new RadioGroup(context);
        for (int i = 0; i < items.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setId(i + 1);
            button.setText(items.get(i));
            group.addView(button);
        }
        group.check(defaultIndex + 1);
        panel.addView(group);
    }

    @Override
    void returnData(LinearLayout panel) {
        listener.onOptionsSelect(group.getCheckedRadioButtonId() - 1, 0, 0, panel);
    }
}
