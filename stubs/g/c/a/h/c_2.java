// Stand-in for Android-PickerView's TimePickerView (g.c.a.h.c_2, not served): confirm reports the chosen time, kept inside the range.
package g.c.a.h;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import g.c.a.f.g_2;

public class c_2 extends a {
    private final g_2 listener;
    private final boolean[] type;
    private final Calendar date;

    public c_2(Context context, ViewGroup decorView, String title, String cancelText, String submitText,
               g_2 listener, boolean[] type, Calendar date, Calendar start, Calendar end) {
        super(context, decorView, title, cancelText, submitText);
        this.listener = listener;
        this.type = type;
        this.date = (Calendar) (date == null ? Calendar.getInstance() : date).clone();
        if (start != null && this.date.before(start)) {
            this.date.setTimeInMillis(start.getTimeInMillis());
        }
        if (end != null && this.date.after(end)) {
            this.date.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * The chosen time in the columns the type shows: year, month, day, hour, minute, second.
     */
    @Override
    protected String currentValue() {
        String[] parts = {"yyyy", "MM", "dd", "HH", "mm", "ss"};
        StringBuilder day = new StringBuilder();
        StringBuilder time = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (type[i]) {
                StringBuilder column = i < 3 ? day : time;
                column.append(column.length() == 0 ? "" : i < 3 ? "-" : ":").append(parts[i]);
            }
        }
        return new SimpleDateFormat((day + " " + time).trim(), Locale.getDefault()).format(date.getTime());
    }

    @Override
    protected void onSubmit(View v) {
        listener.onTimeSelect(date.getTime(), v);
    }
}
