// Stand-in for Android-PickerView (not served): its time picker, a date and/or a 24-hour time
// widget as the shown fields ask, starting at the selected date.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final Calendar selected;
    private final Calendar start;
    private final Calendar end;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public TimePickerView(Context context, ViewGroup parent, String title, OnTimeSelectListener listener, boolean[] type,
               Calendar selected, Calendar start, Calendar end) {
        super(context, parent, title);
        this.listener = listener;
        this.type = type;
        this.selected = selected == null ? Calendar.getInstance() : selected;
        this.start = start;
        this.end = end;
    }

    @Override
    void addContent(LinearLayout panel) {
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
            if (start != null && end != null) {
                datePicker.setMinDate(start.getTimeInMillis());
                datePicker.setMaxDate(end.getTimeInMillis());
            }
            panel.addView(datePicker);
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setHour(selected.get(Calendar.HOUR_OF_DAY));
            timePicker.setMinute(selected.get(Calendar.MINUTE));
            panel.addView(timePicker);
        }
    }

    @Override
    void returnData(LinearLayout panel) {
        Calendar picked = (Calendar) selected.clone();
        if (datePicker != null) {
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            picked.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
            picked.set(Calendar.MINUTE, timePicker.getMinute());
        }
        picked.set(Calendar.SECOND, 0);
        listener.onTimeSelect(picked.getTime(), panel);
    }
}
