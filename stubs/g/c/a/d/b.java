// Stand-in for Android-PickerView's TimePickerBuilder (g.c.a.d.b, not served): keeps the columns, texts, chosen time, range and decor view; sizes, colours, labels and styles are accepted and not drawn.
package g.c.a.d;

import android.content.Context;
import android.view.ViewGroup;

import java.util.Calendar;

import g.c.a.f.g_2;
import g.c.a.h.c_2;

public class b {
    private final Context context;
    private final g_2 listener;
    private boolean[] type = {true, true, true, true, true, true};
    private String cancelText = "取消";
    private String submitText = "确定";
    private String title = "";
    private Calendar date;
    private Calendar start;
    private Calendar end;
    private ViewGroup decorView;

    public b(Context context, g_2 listener) {
        this.context = context;
        this.listener = listener;
    }

    /** setType: which of year, month, day, hour, minute, second are shown. */
    public b J(boolean[] type) {
        this.type = type;
        return this;
    }

    /** setCancelText */
    public b j(String text) {
        cancelText = text;
        return this;
    }

    /** setSubmitText */
    public b A(String text) {
        submitText = text;
        return this;
    }

    /** setContentTextSize */
    public b k(int size) {
        return this;
    }

    /** setTitleSize */
    public b H(int size) {
        return this;
    }

    /** setTitleText */
    public b I(String title) {
        this.title = title;
        return this;
    }

    /** isCyclic */
    public b v(boolean cyclic) {
        return this;
    }

    /** setOutSideCancelable */
    public b e(boolean cancelable) {
        return this;
    }

    /** setTitleColor */
    public b G(int color) {
        return this;
    }

    /** setSubmitColor */
    public b z(int color) {
        return this;
    }

    /** setTitleBgColor */
    public b i(int color) {
        return this;
    }

    /** setDate: the time chosen at first. */
    public b l(Calendar date) {
        this.date = date;
        return this;
    }

    /** setRangDate */
    public b x(Calendar start, Calendar end) {
        this.start = start;
        this.end = end;
        return this;
    }

    /** setLabel */
    public b r(String year, String month, String day, String hours, String minutes, String seconds) {
        return this;
    }

    /** isDialog */
    public b d(boolean dialog) {
        return this;
    }

    /** isCenterLabel */
    public b f(boolean centerLabel) {
        return this;
    }

    /** setDecorView: the view the picker is added to. */
    public b m(ViewGroup decorView) {
        this.decorView = decorView;
        return this;
    }

    /** build */
    public c_2 b() {
        return new c_2(context, decorView, title, cancelText, submitText, listener, type, date, start, end);
    }
}
