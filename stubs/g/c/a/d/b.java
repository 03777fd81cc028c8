// Stand-in for Android-PickerView (not served), obfuscated as g.c.a.*: its time picker builder.
// Only the fields, the selected date, the range, the title and the parent view take effect; the
// other calls set looks this stand-in does not draw.
package g.c.a.d;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

import g.c.a.h.c_2;

public class b {
    private final Context context;
    private final g.c.a.f.g_2 listener;
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar selected;
    private Calendar start;
    private Calendar end;
    private String title = "";
    private ViewGroup parent;

    public b(Context context, g.c.a.f.g_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Which of year, month, day, hour, minute, second are shown. */
    public b J(boolean[] type) {
        this.type = type;
        return this;
    }

    public b l(Calendar selected) {
        this.selected = selected;
        return this;
    }

    public b x(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public b I(String title) {
        this.title = title;
        return this;
    }

    public b m(ViewGroup parent) {
        this.parent = parent;
        return this;
    }

    public b j(String cancelText) {
        return this;
    }

    public b A(String confirmText) {
        return this;
    }

    public b k(int textSize) {
        return this;
    }

    public b H(int titleSize) {
        return this;
    }

    public b v(boolean cyclic) {
        return this;
    }

    public b e(boolean cancelable) {
        return this;
    }

    public b G(int color) {
        return this;
    }

    public b z(int color) {
        return this;
    }

    public b i(int color) {
        return this;
    }

    public b r(String year, String month, String day, String hours, String mins, String seconds) {
        return this;
    }

    public b d(boolean dialog) {
        return this;
    }

    public b f(boolean centerLabel) {
        return this;
    }

    public c_2 b() {
        return new c_2(context, parent, title, listener, type, selected, start, end);
    }
}
